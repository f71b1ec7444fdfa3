package unnamed;

/**
 * A declaration that can be called: a function or a property.
 */
public interface CallableNode extends DeclarationNode {
}
