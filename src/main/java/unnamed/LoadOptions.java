package unnamed;

/**
 * The options of an ItemQueryDao full load.
 */
public interface LoadOptions {
}
