package unnamed;

/**
 * Where SchemaRegistry gets the message info of a class from; no message class here declares its info in the form
 * MessageSchemaInfo reads, so the lookup rejects every class. kind tells instances apart.
 */
public final class ManifestSchemaSource {
    public final int kind;
    public final MessageInfoLookup infoFactory;

    public ManifestSchemaSource(int kind) {
        this.kind = kind;
        this.infoFactory = messageType -> {
            throw new IllegalArgumentException("No message info for " + messageType.getName());
        };
    }
}
