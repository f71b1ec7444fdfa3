package unnamed;

import com.google.protobuf.GeneratedMessageLite;

/**
 * The schema of a message set: a message that holds only extensions.
 */
public final class MessageSetProtoSchema extends ProtoSchema {
    public final UnknownFieldOps unknownFields;
    public final ExtensionOps extensions;
    public final GeneratedMessageLite defaultInstance;

    public MessageSetProtoSchema(UnknownFieldOps unknownFields, ExtensionOps extensions, GeneratedMessageLite defaultInstance) {
        this.unknownFields = unknownFields;
        this.extensions = extensions;
        this.defaultInstance = defaultInstance;
    }
}
