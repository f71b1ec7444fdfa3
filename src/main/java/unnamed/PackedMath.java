package unnamed;

/**
 * Offsets packed with x in the high 32 bits and y in the low 32 bits.
 */
public final class PackedMath {
    private PackedMath() {
    }

    public static long pack(int x, int y) {
        return (long) x << 32 | y & 0xffffffffL;
    }

    /**
     * The sum of two packed offsets.
     */
    public static long combine(long first, long second) {
        return pack((int) (first >> 32) + (int) (second >> 32), (int) first + (int) second);
    }
}
