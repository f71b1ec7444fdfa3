/*
 * Collects dialog settings in an AlertParams and turns them into a shown AlertDialog on request.
 */
package unnamed;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * Builds an alert dialog from the parameters set on params.
 */
public final class AlertBuilder {
    /**
     * Typed Object, yet the constructor always stores an AlertParams, which show casts back.
     */
    public final Object params;

    public AlertBuilder(Context context) {
        params = new AlertParams(context);
    }

    public AlertDialog show() {
        AlertParams p = (AlertParams) params;
        AlertDialog dialog = new AlertDialog.Builder(p.context)
                .setTitle(p.title)
                .setMessage(p.message)
                .setPositiveButton(p.positiveButtonText, p.positiveButtonListener)
                .setNegativeButton(p.negativeButtonText, p.negativeButtonListener)
                .setCancelable(p.cancelable)
                .setView(p.view)
                .create();
        // Each call builds and shows a new dialog from the params as they stand.
        dialog.show();
        return dialog;
    }
}
