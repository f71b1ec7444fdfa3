package unnamed;

/**
 * The version of the serialization format that converters write.
 */
public final class SerializationDefaults {
    public static int version = 1;

    private SerializationDefaults() {
    }
}
