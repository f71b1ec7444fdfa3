package unnamed;

/**
 * The content types that the converters are registered for.
 */
public final class ContentTypes {
    public static final HttpContentType JSON = new HttpContentType("application/json");

    private ContentTypes() {
    }
}
