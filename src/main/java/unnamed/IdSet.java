package unnamed;

/**
 * The ids an ItemQueryDao load selects.
 */
public interface IdSet {
}
