package unnamed;

/**
 * The parts of an enter or exit transition: fade, scale and one more effect, each null when not
 * used; defaults tells which parts were left at their defaults.
 */
public final class TransitionParts {
    public final FadeSpec fade;
    public final ScaleSpec scale;
    public final Object other;
    public final int defaults;

    public TransitionParts(FadeSpec fade, ScaleSpec scale, Object other, int defaults) {
        this.fade = fade;
        this.scale = scale;
        this.other = other;
        this.defaults = defaults;
    }
}
