package unnamed;

import androidx.compose.foundation.gestures.BringIntoViewSpec;

/**
 * How a television brings a child into view: its leading edge goes to a pivot 30% into the
 * container.
 */
public final class TvBehavior implements BringIntoViewSpec {
    public static final TvBehavior INSTANCE = new TvBehavior();

    private TvBehavior() {
    }

    @Override
    public float calculateScrollDistance(float offset, float size, float containerSize) {
        return offset - 0.3f * containerSize;
    }
}
