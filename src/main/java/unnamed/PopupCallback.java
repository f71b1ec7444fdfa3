package unnamed;

/**
 * Gives an action menu item view the popup that its submenu opens in.
 */
public interface PopupCallback {
}
