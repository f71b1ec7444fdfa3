package unnamed;

/**
 * A node of a modifier chain; flags holds its kind bits.
 */
public abstract class NodeBase {
    public final int flags;

    protected NodeBase(int flags) {
        this.flags = flags;
    }
}
