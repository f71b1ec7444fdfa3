package unnamed;

import android.graphics.Color;

public final class ColorConversions {
    private ColorConversions() {
    }

    /**
     * The packed colour long of an ARGB int.
     */
    public static long fromArgb(int argb) {
        return Color.pack(argb);
    }
}
