/*
 * Copies the view tree's touch mode into the Compose view's input mode manager, replacing the
 * stored input mode on each change.
 */
package unnamed;

import android.view.ViewTreeObserver;

import unnamed.AndroidComposeView;

public final class TouchModeListener implements ViewTreeObserver.OnTouchModeChangeListener {
    public final AndroidComposeView view;

    public TouchModeListener(AndroidComposeView view) {
        this.view = view;
    }

    @Override // android.view.ViewTreeObserver.OnTouchModeChangeListener
    public final void onTouchModeChanged(boolean isInTouchMode) {
        AndroidComposeView androidComposeView = this.view;
        InputModeManager inputModeManager = androidComposeView.inputModeManager;
        // Touch mode maps to 1 and any other mode to 2; for example, false gives InputMode(2).
        int mode = isInTouchMode ? 1 : 2;
        // Throws NullPointerException here if the manager is null, before any value is built.
        inputModeManager.getClass();
        InputMode inputMode = new InputMode(mode);
        inputModeManager.inputMode.setValue(inputMode);
    }
}
