package unnamed;

/**
 * Shared color tokens, each wrapping a color resource; GRAY_200 is backed by the gray_200_v2
 * resource.
 */
public abstract class ColorTokens {
    public static final ColorToken BLACK = new ColorToken(ColorResources.black);
    public static final ColorToken WHITE = new  ColorToken(ColorResources.white);
    public static final ColorToken BLUE_700 = new ColorToken(ColorResources.blue_700);
    public static final ColorToken GRAY_200 = new ColorToken(ColorResources.gray_200_v2);
    public static final ColorToken NEUTRAL_100 = new ColorToken(ColorResources.neutral_100);
    public static final ColorToken ZINC_600 = new ColorToken(ColorResources.zinc_600);
    public static final ColorToken ZINC_800 = new ColorToken(ColorResources.zinc_800);

}
