package unnamed;

public final class TypeResolver {
    private TypeResolver() {
    }

    /**
     * The declaration that the node stands for: here the node itself.
     */
    public static Object resolve(DeclarationNode declaration) {
        return declaration;
    }
}
