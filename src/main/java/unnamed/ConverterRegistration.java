/*
 * Binds a converter to its registered content type and to the matcher that decides which types it
 * handles. All three are fixed.
 */
package unnamed;

/**
 * A converter registered for a content type.
 */
public class ConverterRegistration {
    public final SerializationConverter converter;
    public final HttpContentType type;
    public final ContentMatcher matcher;

    public ConverterRegistration(SerializationConverter converter, HttpContentType type, ContentMatcher matcher) {
        this.converter = converter;
        this.type = type;
        this.matcher = matcher;
    }
}
