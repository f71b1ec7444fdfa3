package unnamed;

/**
 * Tells whether a content type is one a converter handles.
 */
public interface ContentMatcher {
    boolean contains(HttpContentType type);
}
