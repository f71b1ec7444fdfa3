package unnamed;

public final class Au0 {
    private Au0() {
    }

    /**
     * Whether the value is zero.
     */
    public static boolean a(float value) {
        return value == 0.0f;
    }
}
