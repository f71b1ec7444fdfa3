package unnamed;

import android.content.Context;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;

/**
 * The view of one action menu item: itemData is the item, itemInvoker invokes it, popupCallback gives
 * its submenu's popup.
 */
public class ActionMenuItemView extends View {
    public MenuItemImpl itemData;
    public MenuBuilder.ItemInvoker itemInvoker;
    public PopupCallback popupCallback;

    public ActionMenuItemView(Context context) {
        super(context);
    }
}
