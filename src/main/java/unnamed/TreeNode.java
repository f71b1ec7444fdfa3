package unnamed;

/**
 * A node of a tree that a NodeWalker visits.
 */
public class TreeNode {
}
