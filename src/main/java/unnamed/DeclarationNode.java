package unnamed;

/**
 * A named declaration.
 */
public interface DeclarationNode {
    String getName();
}
