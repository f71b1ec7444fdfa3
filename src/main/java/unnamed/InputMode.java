/*
 * Wraps an input mode number as a value whose equality and hash come from that number alone.
 */
package unnamed;

/**
 * An input mode: 1 touch, 2 keyboard.
 */
public final class InputMode {
    public final int value;

    public InputMode(int value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        // Two modes are equal only when both are InputMode with the same number.
        return other instanceof InputMode && ((InputMode) other).value == this.value;
    }

    @Override
    public int hashCode() {
        return this.value;
    }
}
