package unnamed;

public final class RuntimeErrors {
    private RuntimeErrors() {
    }

    /**
     * Reports an internal error of the composition runtime by throwing it.
     */
    public static void reportError(String message) {
        throw new IllegalStateException("Compose Runtime internal error: " + message);
    }
}
