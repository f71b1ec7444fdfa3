package unnamed;

import android.view.View;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.ActivityChooserView;
import androidx.appcompat.widget.ListPopupWindow;

public final class ToolbarViewHelper extends ZW {
    public final int viewType;
    // ActionMenuItemView, T1, ActivityChooserView or ListPopupWindow, depending on viewType
    public final Object view;

    public ToolbarViewHelper(View anchor, int viewType, Object view) {
        super(anchor);
        this.viewType = viewType;
        this.view = view;
    }

    @Override // unnamed.ZW
    public final L51 b() {
        switch (this.viewType) {
            case 0:
                Q1 popupCallback = ((ActionMenuItemView) this.view).f;
                if (popupCallback != null) {
                    Ls0 drawer = ((S1) popupCallback).a.R;
                    if (drawer != null) {
                        return drawer.a();
                    }
                }
                return null;
            case 1:
                Ls0 drawer2 = ((T1) this.view).a.Q;
                if (drawer2 == null) {
                    return null;
                }
                return drawer2.a();
            case 2:
                return ((ActivityChooserView) this.view).getListPopupWindow();
            default:
                return (ListPopupWindow) this.view;
        }
    }

    @Override // unnamed.ZW
    public boolean c() {
        int i = this.viewType;
        if (i != 0) {
            if (i == 2) {
                ActivityChooserView chooserView = (ActivityChooserView) this.view;
                // It throws only when b() is false and k is set. If a is null, getClass throws
                // NullPointerException before the IllegalStateException.
                if (!chooserView.b() && chooserView.k) {
                    chooserView.a.getClass();
                    throw new IllegalStateException("No data model. Did you call #setDataModel?");
                }
                return true;
            }
            if (i != 1) {
                return super.c();
            }
            ((T1) this.view).a.n();
            return true;
        }
        // Type 0 reports true only when the invoker accepted the item and the resulting popup is
        // showing.
        ActionMenuItemView actionMenuItemView = (ActionMenuItemView) this.view;
        ws0 invoker = actionMenuItemView.d;
        if (invoker != null && invoker.a(actionMenuItemView.a)) {
            L51 popup = b();
            if (popup != null && popup.isShowing()) {
                return true;
            }
        }
        return false;
    }

    @Override // unnamed.ZW
    public boolean d() {
        if (this.viewType == 2) {
            ((ActivityChooserView) this.view).a();
            return true;
        }
        // Types 0 and 3 or more defer to super; type 2 always returns true.
        if (this.viewType != 1) {
            return super.d();
        }
        androidx.appcompat.widget.a actionMenu = ((T1) this.view).a;
        // While S is set, type 1 returns false and l is not called.
        if (actionMenu.S != null) {
            return false;
        }
        actionMenu.l();
        return true;
    }

    /**
     * Shortcut for type 0, where the anchor view is the item view itself.
     */
    public ToolbarViewHelper(ActionMenuItemView actionMenuItemView) {
        super(actionMenuItemView);
        this.viewType = 0;
        this.view = actionMenuItemView;
    }
}
