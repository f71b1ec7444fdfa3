/*
 * Holds a minimum size whose equality and hash both derive from the float's bits.
 */
package unnamed;

public final class MinSizeSpec {
    public final float minSize;

    public MinSizeSpec(float minSize) {
        this.minSize = minSize;
        // The value is stored first; a non-positive size is only reported through Checks.fail.
        if (minSize <= 0) {
            Checks.fail("Provided min size should be larger than zero.");
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof MinSizeSpec) {
            float otherMinSize = ((MinSizeSpec) other).minSize;
            // Float.compare and floatToIntBits treat NaN as equal to itself and 0.0 as different
            // from -0.0, so equals and hashCode stay consistent.
            if (Float.compare(this.minSize, otherMinSize) == 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Float.floatToIntBits(this.minSize);
    }
}
