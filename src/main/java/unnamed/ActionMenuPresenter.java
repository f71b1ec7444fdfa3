package unnamed;

import androidx.appcompat.view.menu.MenuPopupHelper;

/**
 * The presenter of an action menu: Q is its overflow popup, R the popup of an action button's
 * submenu, S the posted request to open the overflow popup.
 */
public class ActionMenuPresenter {
    public MenuPopupHelper Q;
    public MenuPopupHelper R;
    public Runnable S;

    /**
     * Hides the overflow popup and drops a pending request to open it; false when nothing was
     * shown or pending.
     */
    public boolean l() {
        if (this.S != null) {
            this.S = null;
            return true;
        }
        if (this.Q != null && this.Q.isShowing()) {
            this.Q.dismiss();
            return true;
        }
        return false;
    }

    /**
     * Shows the overflow popup; false when there is none or it already shows.
     */
    public boolean n() {
        if (this.Q == null || this.Q.isShowing()) {
            return false;
        }
        this.Q.show();
        return true;
    }
}
