package unnamed;

/**
 * The popup callback that an action menu presenter gives its item views.
 */
public final class ActionMenuPopupCallback implements PopupCallback {
    public final ActionMenuPresenter presenter;

    public ActionMenuPopupCallback(ActionMenuPresenter presenter) {
        this.presenter = presenter;
    }
}
