package unnamed;

import androidx.compose.foundation.gestures.BringIntoViewSpec;

/**
 * How a touch device brings a child into view: the default, scrolling no more than needed.
 */
public final class TouchBehavior implements BringIntoViewSpec {
    public static final TouchBehavior INSTANCE = new TouchBehavior();

    private TouchBehavior() {
    }
}
