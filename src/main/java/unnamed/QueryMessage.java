package unnamed;

/**
 * The query of a paged ItemQueryDao load.
 */
public interface QueryMessage {
}
