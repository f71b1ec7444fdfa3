package unnamed;

/**
 * The overflow button of an action menu and the presenter it opens the overflow popup with.
 */
public final class OverflowMenuButton {
    public final ActionMenuPresenter presenter;

    public OverflowMenuButton(ActionMenuPresenter presenter) {
        this.presenter = presenter;
    }
}
