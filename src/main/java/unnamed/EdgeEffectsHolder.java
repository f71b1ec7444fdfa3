package unnamed;

/**
 * Holds the edge effects of an overscroll effect.
 */
public final class EdgeEffectsHolder {
    public final EdgeEffectSet set;

    public EdgeEffectsHolder(EdgeEffectSet set) {
        this.set = set;
    }
}
