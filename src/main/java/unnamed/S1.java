package unnamed;

/**
 * The popup callback that an action menu presenter gives its item views.
 */
public final class S1 implements Q1 {
    public final ActionMenuPresenter a;

    public S1(ActionMenuPresenter presenter) {
        this.a = presenter;
    }
}
