package unnamed;

/**
 * What reflection knows of the file-level declarations of a class file.
 */
public final class ClassMetadata {
    public final Class type;

    public ClassMetadata(Class type) {
        this.type = type;
    }
}
