package unnamed;

/**
 * The unknown-field support per runtime and syntax, and the full runtime's message class when it is on the class path.
 */
public final class SchemaSupport {
    public static final Class generatedMessageClass = findGeneratedMessageClass();
    public static final UnknownFieldOps liteUnknownFieldSchema = new UnknownFieldOps("lite");
    public static final UnknownFieldOps proto2UnknownFieldSchema = new UnknownFieldOps("proto2");
    public static final UnknownFieldOps proto3UnknownFieldSchema = new UnknownFieldOps("proto3");

    private static Class findGeneratedMessageClass() {
        try {
            return Class.forName("com.google.protobuf.GeneratedMessage");
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
