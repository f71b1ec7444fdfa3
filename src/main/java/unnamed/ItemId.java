package unnamed;

/**
 * The id of a stored item.
 */
public class ItemId {
    public final String value;

    public ItemId(String value) {
        this.value = value;
    }
}
