/*
 * Clears the selection of the given ListPopupWindow when run, so the clear can be posted or
 * scheduled as a Runnable.
 */
package unnamed;

import androidx.appcompat.widget.ListPopupWindow;

public final class ClearSelectionRunnable implements Runnable {
    public final ListPopupWindow popupWindow;

    public ClearSelectionRunnable(ListPopupWindow listPopupWindow) {
        this.popupWindow = listPopupWindow;
    }

    @Override
    public final void run() {
        this.popupWindow.clearListSelection();
    }
}
