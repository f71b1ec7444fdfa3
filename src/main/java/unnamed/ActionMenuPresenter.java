package unnamed;

import androidx.appcompat.view.menu.MenuPopupHelper;

/**
 * The presenter of an action menu: overflowPopup is its overflow popup, actionButtonPopup the popup of an action
 * button's submenu, pendingOpenOverflow the posted request to open the overflow popup.
 */
public class ActionMenuPresenter {
    public MenuPopupHelper overflowPopup;
    public MenuPopupHelper actionButtonPopup;
    public Runnable pendingOpenOverflow;

    /**
     * Hides the overflow popup and drops a pending request to open it; false when nothing was
     * shown or pending.
     */
    public boolean hideOverflowMenu() {
        if (this.pendingOpenOverflow != null) {
            this.pendingOpenOverflow = null;
            return true;
        }
        if (this.overflowPopup != null && this.overflowPopup.isShowing()) {
            this.overflowPopup.dismiss();
            return true;
        }
        return false;
    }

    /**
     * Shows the overflow popup; false when there is none or it already shows.
     */
    public boolean showOverflowMenu() {
        if (this.overflowPopup == null || this.overflowPopup.isShowing()) {
            return false;
        }
        this.overflowPopup.show();
        return true;
    }
}
