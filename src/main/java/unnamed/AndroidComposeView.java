package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/**
 * The view that hosts a composition; inputModeManager manages its input mode.
 */
public abstract class AndroidComposeView extends ViewGroup {
    public final InputModeManager inputModeManager;

    public AndroidComposeView(Context context, InputModeManager inputModeManager) {
        super(context);
        this.inputModeManager = inputModeManager;
    }
}
