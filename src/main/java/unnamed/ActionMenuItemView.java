package unnamed;

import android.content.Context;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;

/**
 * The view of one action menu item: a is the item, d invokes it, f gives its submenu's popup.
 */
public class ActionMenuItemView extends View {
    public MenuItemImpl a;
    public MenuBuilder.ItemInvoker d;
    public Q1 f;

    public ActionMenuItemView(Context context) {
        super(context);
    }
}
