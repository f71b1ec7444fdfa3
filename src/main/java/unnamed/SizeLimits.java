package unnamed;

/**
 * Size limits packed in a long: minimum and maximum width, then minimum and maximum height, 16
 * bits each, where 0xffff stands for no maximum.
 */
public final class SizeLimits {
    private static final int INFINITY = 0xffff;

    private SizeLimits() {
    }

    public static long of(int minWidth, int maxWidth, int minHeight, int maxHeight) {
        return pack(minWidth) << 48 | pack(maxWidth) << 32 | pack(minHeight) << 16 | pack(maxHeight);
    }

    public static int minWidth(long limits) {
        return unpack(limits >>> 48);
    }

    public static int maxWidth(long limits) {
        return unpack(limits >>> 32);
    }

    public static int minHeight(long limits) {
        return unpack(limits >>> 16);
    }

    public static int maxHeight(long limits) {
        return unpack(limits);
    }

    public static boolean same(long first, long second) {
        return first == second;
    }

    private static long pack(int value) {
        return value >= INFINITY ? INFINITY : value;
    }

    private static int unpack(long bits) {
        int value = (int) (bits & INFINITY);
        return value == INFINITY ? Integer.MAX_VALUE : value;
    }
}
