package unnamed;

/**
 * Packs small values into one long.
 */
public final class PackedInts {
    /**
     * Packs three values of up to 21 bits each, the first in the highest bits.
     */
    public static long pack(int first, int second, int third) {
        return ((long) (first & 0x1fffff) << 42) | ((long) (second & 0x1fffff) << 21) | (third & 0x1fffff);
    }
}
