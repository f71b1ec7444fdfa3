package unnamed;

/**
 * A brush that sets up a paint to draw an area of the given size with the given alpha.
 */
public abstract class BrushBase {
    public abstract void applyTo(float alpha, long size, PaintHolder paint);
}
