package unnamed;

/**
 * A converter registered for a content type.
 */
public class PluginEntry {
    public final SerializationConverter converter;
    public final HttpContentType type;
    public final ContentMatcher matcher;

    public PluginEntry(SerializationConverter converter, HttpContentType type, ContentMatcher matcher) {
        this.converter = converter;
        this.type = type;
        this.matcher = matcher;
    }
}
