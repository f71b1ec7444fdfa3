package unnamed;

import android.widget.OverScroller;

/**
 * The fling of an overscroll effect and its edge effects, once created.
 */
public final class EdgeState {
    public final OverScroller scroller;
    public EdgeEffectsHolder effects;

    public EdgeState(OverScroller scroller) {
        this.scroller = scroller;
    }
}
