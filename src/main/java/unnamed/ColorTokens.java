/*
 * Holds shared color tokens, each wrapping an Android color resource id and created once when the
 * class loads.
 */
package unnamed;

import se.synenia.media.reader.R;

/**
 * The class is abstract and has only static members, so callers use the constants directly instead
 * of creating an instance.
 */
public abstract class ColorTokens {
    public static final ColorToken BLACK = new ColorToken(R.color.black);
    public static final ColorToken WHITE = new  ColorToken(R.color.white);
    public static final ColorToken BLUE_700 = new ColorToken(R.color.blue_700);
    public static final ColorToken GRAY_200 = new ColorToken(R.color.gray_200_v2);
    public static final ColorToken NEUTRAL_100 = new ColorToken(R.color.neutral_100);
    public static final ColorToken ZINC_600 = new ColorToken(R.color.zinc_600);
    public static final ColorToken ZINC_800 = new ColorToken(R.color.zinc_800);

}
