package unnamed;

/**
 * Makes the errors the client engine fails requests with.
 */
public final class Errors {
    private Errors() {
    }

    public static Throwable create(String message, Throwable cause) {
        return new IllegalStateException(message, cause);
    }
}
