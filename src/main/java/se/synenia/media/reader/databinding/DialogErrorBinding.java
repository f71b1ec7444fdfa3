/*
 * Binds the dialog_error layout. bind casts the root to LinearLayout, and the private constructor
 * looks up the title and message labels and the OK and cancel buttons by id. The one-argument
 * inflate gives a detached tree for the caller to place.
 */
package se.synenia.media.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import se.synenia.media.reader.R;

/**
 * The view binding of res/layout/dialog_error.xml, as view binding generates it.
 */
public final class DialogErrorBinding {

    @NonNull private final LinearLayout rootView;
    @NonNull public final Button cancelButton;
    @NonNull public final TextView messageLabel;
    @NonNull public final Button okButton;
    @NonNull public final TextView titleLabel;

    /**
     * The lookups run once here, so later changes to the tree are not reflected in the fields.
     * Each returns null for an id the layout lacks.
     */
    private DialogErrorBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        cancelButton = rootView.findViewById(R.id.cancel_button);
        messageLabel = rootView.findViewById(R.id.message_label);
        okButton = rootView.findViewById(R.id.ok_button);
        titleLabel = rootView.findViewById(R.id.title_label);
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // Attaching is left to the next step so that bind receives the layout's root, and a true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogErrorBinding bind(@NonNull View rootView) {
        return new DialogErrorBinding((LinearLayout) rootView);
    }
}
