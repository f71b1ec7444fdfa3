package unnamed;

import java.util.concurrent.TimeUnit;

/**
 * The units that TimeUtils converts from.
 */
public enum DurationScale {
    SECONDS(TimeUnit.SECONDS), MILLISECONDS(TimeUnit.MILLISECONDS);

    public final TimeUnit unit;

    DurationScale(TimeUnit unit) {
        this.unit = unit;
    }
}
