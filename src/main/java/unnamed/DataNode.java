package unnamed;

/**
 * A node of a data tree.
 */
public final class DataNode {
    /**
     * What a node holds: a map, a vector or a scalar.
     */
    public enum Kind {
        MAP,
        VECTOR,
        SCALAR
    }
}
