package unnamed;

/**
 * An item that a Presenter binds.
 */
public class Item {
}
