package unnamed;

/**
 * Matches the content types that match the one it was made for.
 */
public class ContentTypeMatcher implements ContentMatcher {
    private final HttpContentType type;

    public ContentTypeMatcher(HttpContentType type) {
        this.type = type;
    }

    @Override
    public boolean contains(HttpContentType other) {
        return type.matches(other);
    }
}
