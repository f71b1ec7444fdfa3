package unnamed;

import androidx.compose.runtime.MutableIntState;

/**
 * The layout of scrolled content: its scroll state and whether it scrolls vertically.
 */
public final class ScrollingLayoutNode {
    public final ScrollerState scrollerState;
    public final boolean isVertical;

    public ScrollingLayoutNode(ScrollerState scrollerState, boolean isVertical) {
        this.scrollerState = scrollerState;
        this.isVertical = isVertical;
    }

    /**
     * The scroll position, in pixels.
     */
    public static final class ScrollerState {
        public final MutableIntState position;

        public ScrollerState(MutableIntState position) {
            this.position = position;
        }
    }
}
