package unnamed;

import androidx.compose.animation.core.Easing;

/**
 * An animation that runs for a fixed time with an easing; defaults tells which values are left
 * at their defaults.
 */
public final class TimingSpec {
    public final int durationMillis;
    public final Easing easing;
    public final int defaults;

    public TimingSpec(int durationMillis, Easing easing, int defaults) {
        this.durationMillis = durationMillis;
        this.easing = easing;
        this.defaults = defaults;
    }
}
