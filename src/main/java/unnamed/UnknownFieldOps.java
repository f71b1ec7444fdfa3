package unnamed;

/**
 * How the unknown fields of a message are kept, per runtime and syntax.
 */
public final class UnknownFieldOps {
    public final String name;

    public UnknownFieldOps(String name) {
        this.name = name;
    }
}
