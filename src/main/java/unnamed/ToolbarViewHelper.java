/*
 * A touch-forwarding listener that passes a drag starting on anchor on to a popup list, with
 * behaviour chosen by viewType. getPopup finds the popup to forward to: an item's action-button
 * popup for 0, the overflow popup for 1, the chooser's list popup for 2, and view itself for any
 * other value. onForwardingStarted opens the item or popup and onForwardingStopped closes it. The
 * two types that have no branch of their own in a method fall back to ForwardingListener's
 * behaviour for that method.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ForwardingListener;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.view.menu.ShowableListMenu;

public final class ToolbarViewHelper extends ForwardingListener {
    /**
     * 0 is an action item, 1 the overflow button, 2 a chooser, and any other value a
     * ListPopupWindow; it decides both how view is cast and which branch each method takes.
     */
    public final int viewType;
    // ActionMenuItemView, OverflowMenuButton, ActivityChooserView or ListPopupWindow, depending on viewType
    public final Object view;

    public ToolbarViewHelper(View anchor, int viewType, Object view) {
        super(anchor);
        this.viewType = viewType;
        this.view = view;
    }

    @Override // androidx.appcompat.widget.ForwardingListener
    public final ShowableListMenu getPopup() {
        switch (this.viewType) {
            case 0:
                PopupCallback popupCallback = ((ActionMenuItemView) this.view).popupCallback;
                // A null callback or a null popup helper both mean there is no popup, so null is
                // returned.
                if (popupCallback != null) {
                    MenuPopupHelper actionButtonPopup = ((ActionMenuPopupCallback) popupCallback).presenter.actionButtonPopup;
                    if (actionButtonPopup != null) {
                        return actionButtonPopup.getPopup();
                    }
                }
                return null;
            case 1:
                MenuPopupHelper overflowPopup = ((OverflowMenuButton) this.view).presenter.overflowPopup;
                if (overflowPopup == null) {
                    return null;
                }
                return overflowPopup.getPopup();
            case 2:
                return ((ActivityChooserView) this.view).getListPopupWindow();
            default:
                // For other types view is itself the popup.
                return (ListPopupWindow) this.view;
        }
    }

    @Override // androidx.appcompat.widget.ForwardingListener
    public boolean onForwardingStarted() {
        int viewType = this.viewType;
        if (viewType != 0) {
            if (viewType == 2) {
                ActivityChooserView chooserView = (ActivityChooserView) this.view;
                // It throws only when isShowingPopup() is false and isAttachedToWindow is set. If adapter is null, getClass throws
                // NullPointerException before the IllegalStateException.
                if (!chooserView.isShowingPopup() && chooserView.isAttachedToWindow) {
                    chooserView.adapter.getClass();
                    throw new IllegalStateException("No data model. Did you call #setDataModel?");
                }
                // When the popup is already showing, or the view is not attached, true is returned
                // without showing anything.
                return true;
            }
            if (viewType != 1) {
                return super.onForwardingStarted();
            }
            ((OverflowMenuButton) this.view).presenter.showOverflowMenu();
            return true;
        }
        ActionMenuItemView actionMenuItemView = (ActionMenuItemView) this.view;
        MenuBuilder.ItemInvoker invoker = actionMenuItemView.itemInvoker;
        // Type 0 reports forwarding only if an invoker exists, the item is invoked successfully
        // and its popup is then showing; any other outcome returns false.
        if (invoker != null && invoker.invokeItem(actionMenuItemView.itemData)) {
            ShowableListMenu popup = getPopup();
            if (popup != null && popup.isShowing()) {
                return true;
            }
        }
        return false;
    }

    @Override // androidx.appcompat.widget.ForwardingListener
    public boolean onForwardingStopped() {
        if (this.viewType == 2) {
            ((ActivityChooserView) this.view).dismissPopup();
            return true;
        }
        if (this.viewType != 1) {
            return super.onForwardingStopped();
        }
        ActionMenuPresenter actionMenu = ((OverflowMenuButton) this.view).presenter;
        // While a request to open the overflow popup is pending, type 1 returns false and hideOverflowMenu is not called.
        if (actionMenu.pendingOpenOverflow != null) {
            return false;
        }
        // The overflow menu is hidden at once and the stop is reported as handled.
        actionMenu.hideOverflowMenu();
        return true;
    }

    /**
     * Type 0 form, where the item view serves as both the anchor and the view.
     */
    public ToolbarViewHelper(ActionMenuItemView actionMenuItemView) {
        super(actionMenuItemView);
        this.viewType = 0;
        this.view = actionMenuItemView;
    }
}
