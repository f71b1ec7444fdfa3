package unnamed;

/**
 * Holds a type.
 */
public interface TypeHolder {
    Object getType();
}
