package unnamed;

/**
 * The schema of a message with declared fields, built from its message info and the runtime's field support.
 */
public final class FieldProtoSchema extends ProtoSchema {
    public final MessageSchemaInfo info;
    public final Object instanceFactory;
    public final ListFieldOps listFields;
    public final UnknownFieldOps unknownFields;
    public final ExtensionOps extensions;
    public final Object mapFields;

    private FieldProtoSchema(MessageSchemaInfo info, Object instanceFactory, ListFieldOps listFields, UnknownFieldOps unknownFields, ExtensionOps extensions, Object mapFields) {
        this.info = info;
        this.instanceFactory = instanceFactory;
        this.listFields = listFields;
        this.unknownFields = unknownFields;
        this.extensions = extensions;
        this.mapFields = mapFields;
    }

    /**
     * A null extensions part means the message has no extensions.
     */
    public static ProtoSchema newSchema(MessageSchemaInfo info, Object instanceFactory, ListFieldOps listFields, UnknownFieldOps unknownFields, ExtensionOps extensions, Object mapFields) {
        return new FieldProtoSchema(info, instanceFactory, listFields, unknownFields, extensions, mapFields);
    }
}
