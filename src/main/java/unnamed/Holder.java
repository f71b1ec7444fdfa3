package unnamed;

/**
 * A view holder with the presenter that binds its items.
 */
public class Holder {
    public Object presenter;
}
