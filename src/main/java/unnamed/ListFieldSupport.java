package unnamed;

/**
 * The repeated-field support of the lite runtime; the full runtime is not on the class path.
 */
public final class ListFieldSupport {
    public static final ListFieldOps lite = new ProtoListFieldSchema();
    public static final ListFieldOps full = null;
}
