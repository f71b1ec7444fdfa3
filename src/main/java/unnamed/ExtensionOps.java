package unnamed;

/**
 * How the extensions of a message are kept, per runtime.
 */
public final class ExtensionOps {
    public final String name;

    public ExtensionOps(String name) {
        this.name = name;
    }
}
