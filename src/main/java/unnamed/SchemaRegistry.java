/*
 * Builds and caches one protobuf schema per generated message class. On a cache miss, getSchema
 * validates the class, reads its schema info and then picks a builder. Flag bit 2 selects a
 * message-set schema; otherwise it builds a field-based schema whose lite or full support objects
 * follow the class hierarchy, dropping extension support for proto3. The result is published with
 * putIfAbsent, so callers racing on the same class all share whichever schema was stored first.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public final class SchemaRegistry {
    public static final SchemaRegistry INSTANCE = new SchemaRegistry();
    public final ConcurrentHashMap schemaCache = new ConcurrentHashMap();
    public final ManifestSchemaSource schemaFactory = new ManifestSchemaSource(0);

    public final ProtoSchema getSchema(Class messageType) {
        // A null class fails at once with a NullPointerException naming messageType.
        Objects.requireNonNull(messageType, "messageType");
        ConcurrentHashMap concurrentHashMap = this.schemaCache;
        ProtoSchema messageSchema = (ProtoSchema) concurrentHashMap.get(messageType);
        if (messageSchema == null) {
            ManifestSchemaSource schemaFactory = this.schemaFactory;
            Class cls = SchemaSupport.generatedMessageClass;
            // Lite classes always pass. Other classes are rejected only when the full-runtime base
            // class is loaded and they do not extend it, so with no full runtime present they get
            // through.
            if (!GeneratedMessageLite.class.isAssignableFrom(messageType) && (cls = SchemaSupport.generatedMessageClass) != null && !cls.isAssignableFrom(messageType)) {
                throw new IllegalArgumentException("Message classes must extend GeneratedMessage or GeneratedMessageLite");
            }
            MessageSchemaInfo messageInfo = schemaFactory.infoFactory.infoFor(messageType);
            // Bit 2 alone decides the message-set form: flags 3 takes this branch even though bit
            // 1 is also set.
            if ((messageInfo.flags & 2) == 2) {
                boolean isLite = GeneratedMessageLite.class.isAssignableFrom(messageType);
                GeneratedMessageLite defaultInstance = (GeneratedMessageLite) messageInfo.prototype;
                if (isLite) {
                    UnknownFieldOps unknownFields = SchemaSupport.liteUnknownFieldSchema;
                    ExtensionOps extensions = ExtensionSupport.liteSchema;
                    messageSchema = new MessageSetProtoSchema(unknownFields, extensions, defaultInstance);
                } else {
                    UnknownFieldOps unknownFields = SchemaSupport.proto2UnknownFieldSchema;
                    ExtensionOps extensions = ExtensionSupport.fullSchema;
                    // Full extension support can be absent, and then a non-lite message cannot get
                    // a schema.
                    if (extensions == null) {
                        throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
                    }
                    messageSchema = new MessageSetProtoSchema(unknownFields, extensions, defaultInstance);
                }
            } else if (GeneratedMessageLite.class.isAssignableFrom(messageType)) {
                // Bit 1 set means proto2, which keeps extension support; flags 0, for example, is
                // proto3 and passes null extensions.
                if (((messageInfo.flags & 1) == 1 ? SyntaxVersion.PROTO2 : SyntaxVersion.PROTO3) == SyntaxVersion.PROTO2) {
                    messageSchema = FieldProtoSchema.newSchema(messageInfo, InstanceFactories.lite, ListFieldSupport.lite, SchemaSupport.liteUnknownFieldSchema, ExtensionSupport.liteSchema, MapFieldSupport.lite);
                } else {
                    messageSchema = FieldProtoSchema.newSchema(messageInfo, InstanceFactories.lite, ListFieldSupport.lite, SchemaSupport.liteUnknownFieldSchema, null, MapFieldSupport.lite);
                }
            } else if (((messageInfo.flags & 1) == 1 ? SyntaxVersion.PROTO2 : SyntaxVersion.PROTO3) == SyntaxVersion.PROTO2) {
                FullInstanceFactory instanceFactory = InstanceFactories.full;
                ListFieldOps listFields = ListFieldSupport.full;
                UnknownFieldOps unknownFields = SchemaSupport.proto2UnknownFieldSchema;
                ExtensionOps extensions = ExtensionSupport.fullSchema;
                if (extensions != null) {
                    messageSchema = FieldProtoSchema.newSchema(messageInfo, instanceFactory, listFields, unknownFields, extensions, MapFieldSupport.full);
                } else {
                    throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
                }
            } else {
                messageSchema = FieldProtoSchema.newSchema(messageInfo, InstanceFactories.full, ListFieldSupport.full, SchemaSupport.proto3UnknownFieldSchema, null, MapFieldSupport.full);
            }
            // If another thread stored a schema first, that one is returned and the schema built
            // here is discarded.
            ProtoSchema messageSchema2 = (ProtoSchema) concurrentHashMap.putIfAbsent(messageType, messageSchema);
            messageSchema = messageSchema2 != null ? messageSchema2 : messageSchema;
        }
        return messageSchema;
    }
}
