package unnamed;

/**
 * The options of an ItemQueryDao item load.
 */
public interface ItemOptions {
}
