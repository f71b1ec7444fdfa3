package unnamed;

/**
 * Fading of content, with its timing.
 */
public final class FadeSpec {
    public final TimingSpec timing;

    public FadeSpec(TimingSpec timing) {
        this.timing = timing;
    }
}
