/*
 * Abstract base for sized nodes that always passes 0 to NodeBase.
 */
package unnamed;

public abstract class BaseSizedNode extends NodeBase implements SizedNode {

    public static final int INITIAL_FLAGS = 0;

    protected BaseSizedNode() {
        super(0);
    }
}
