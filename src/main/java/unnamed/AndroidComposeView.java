package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/**
 * The view that hosts a composition; J0 manages its input mode.
 */
public abstract class AndroidComposeView extends ViewGroup {
    public final Z70 J0;

    public AndroidComposeView(Context context, Z70 inputModeManager) {
        super(context);
        this.J0 = inputModeManager;
    }
}
