package unnamed;

/**
 * The page a paged ItemQueryDao load asks for.
 */
public interface PageRequest {
}
