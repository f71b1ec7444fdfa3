package unnamed;

public final class FloatChecks {
    private FloatChecks() {
    }

    /**
     * Whether the value is zero.
     */
    public static boolean isZero(float value) {
        return value == 0.0f;
    }
}
