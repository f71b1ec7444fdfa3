package unnamed;

/**
 * What reflection knows of a class.
 */
public final class ClassInfo {
    public final Class type;

    public ClassInfo(Class type) {
        this.type = type;
    }
}
