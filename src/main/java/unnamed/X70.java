package unnamed;

/**
 * An input mode: 1 touch, 2 keyboard.
 */
public final class X70 {
    public final int value;

    public X70(int value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof X70 && ((X70) other).value == this.value;
    }

    @Override
    public int hashCode() {
        return this.value;
    }
}
