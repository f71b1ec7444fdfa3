package unnamed;

/**
 * The extension support of the lite runtime; the full runtime is not on the class path.
 */
public final class ExtensionSupport {
    public static final ExtensionOps liteSchema = new ExtensionOps("lite");
    public static final ExtensionOps fullSchema = null;
}
