/*
 * Each static helper hands its packed long straight to android.graphics.Color, so the long must
 * carry a colour space. An instance only holds one such long.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.ColorSpace;

/**
 * A colour as a packed colour long (the platform's format), with helpers on such longs.
 */
public final class ColorValue {
    public static final long BLACK = Color.pack(Color.BLACK);

    public final long value;

    public ColorValue(long value) {
        this.value = value;
    }

    /**
     * Compares raw bits, so one colour packed in two different colour spaces counts as not the
     * same.
     */
    public static boolean same(long first, long second) {
        return first == second;
    }

    public static long convert(long color, ColorSpace colorSpace) {
        return Color.convert(color, colorSpace);
    }

    public static float red(long color) {
        return Color.red(color);
    }

    public static float green(long color) {
        return Color.green(color);
    }

    public static float blue(long color) {
        return Color.blue(color);
    }

    public static float alpha(long color) {
        return Color.alpha(color);
    }
}
