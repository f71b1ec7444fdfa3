package unnamed;

import android.view.View;

/**
 * What a snack bar's action does when it is tapped.
 */
public interface SnackBarAction {
    void perform(View view);
}
