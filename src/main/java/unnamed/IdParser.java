package unnamed;

/**
 * Reads a stored item id.
 */
public final class IdParser {
    private IdParser() {
    }

    public static ItemId parse(String text) {
        return new ItemId(text);
    }
}
