package unnamed;

/**
 * An entry of a node list.
 */
public interface NodeEntry {
}
