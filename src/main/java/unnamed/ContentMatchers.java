package unnamed;

/**
 * The matcher of a converter registered for its exact content type.
 */
public final class ContentMatchers {
    public static final ContentMatcher DEFAULT = type -> type.matches(ContentTypes.JSON);

    private ContentMatchers() {
    }
}
