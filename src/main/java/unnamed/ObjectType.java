package unnamed;

/**
 * The type of an object declaration.
 */
public interface ObjectType {
}
