package unnamed;

/**
 * The accessibility role of a node.
 */
public final class Role {
    public final int value;

    public Role(int value) {
        this.value = value;
    }
}
