package unnamed;

import android.graphics.ColorSpace;

/**
 * The colour space that colours are animated in.
 */
public final class ColorSpaceSet {
    public static final ColorSpace TARGET = ColorSpace.get(ColorSpace.Named.OK_LAB);

    private ColorSpaceSet() {
    }
}
