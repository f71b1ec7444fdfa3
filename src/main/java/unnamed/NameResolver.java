/*
 * Returns a declaration's name by asking the declaration itself.
 */
package unnamed;

public final class NameResolver {
    private NameResolver() {
    }

    public static String nameOf(DeclarationNode declaration) {
        return declaration.getName();
    }
}
