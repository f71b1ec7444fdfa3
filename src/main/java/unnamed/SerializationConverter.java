package unnamed;

/**
 * Converts bodies of a content type with a JSON format.
 */
public class SerializationConverter {
    public final LazyBridge format;

    public SerializationConverter(LazyBridge format) {
        this.format = format;
    }
}
