package unnamed;

/**
 * A modifier node that takes part in sizing its layout.
 */
public interface SizedNode {
}
