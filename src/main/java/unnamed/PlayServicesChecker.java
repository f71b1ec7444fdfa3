package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Stand-in for the Play services availability check, which cannot be had here: Play services are
 * never available (status 1, missing), so no resolution dialog is shown and the dismissal is
 * reported at once.
 */
public final class PlayServicesChecker {
    public static final PlayServicesChecker INSTANCE = new PlayServicesChecker();

    private static final int SERVICE_MISSING = 1;

    public int isAvailable(Context context, int minVersion) {
        return SERVICE_MISSING;
    }

    public boolean showErrorDialog(Activity activity, int errorCode, int requestCode,
                                   DialogInterface.OnCancelListener onCancel) {
        onCancel.onCancel(null);
        return false;
    }
}
