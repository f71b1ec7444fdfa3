package unnamed;

/**
 * A color token backed by a color resource.
 */
public final class ColorToken {
    public final int colorRes;

    public ColorToken(int colorRes) {
        this.colorRes = colorRes;
    }
}
