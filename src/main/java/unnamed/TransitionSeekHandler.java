package unnamed;

import android.view.ViewGroup;

/**
 * What a started transition seek needs: the effect, the transition and its container.
 */
public final class TransitionSeekHandler {
    public final TransitionEffect effect;
    public final Object transition;
    public final ViewGroup container;

    public TransitionSeekHandler(TransitionEffect effect, Object transition, ViewGroup container) {
        this.effect = effect;
        this.transition = transition;
        this.container = container;
    }
}
