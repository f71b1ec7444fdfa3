package unnamed;

public final class Checks {
    private Checks() {
    }

    /**
     * Throws a NullPointerException with the message when the value is null, else returns it.
     */
    public static Object requireNonNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    /**
     * Reports a broken precondition.
     */
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
