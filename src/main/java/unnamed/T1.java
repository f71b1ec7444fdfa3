package unnamed;

/**
 * The overflow button of an action menu and the presenter it opens the overflow popup with.
 */
public final class T1 {
    public final ActionMenuPresenter a;

    public T1(ActionMenuPresenter presenter) {
        this.a = presenter;
    }
}
