package unnamed;

/**
 * The context an ItemQueryDao query runs in.
 */
public interface DaoContext {
}
