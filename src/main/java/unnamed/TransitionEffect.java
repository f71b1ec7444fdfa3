package unnamed;

import androidx.fragment.app.FragmentTransitionImpl;

/**
 * The fragment transition effect that DispatchTask kind 1 starts seeking on: the transition
 * implementation, the operations it runs between, and the seek controller once created.
 */
public final class TransitionEffect {
    public final FragmentTransitionImpl f;
    public final Object d;
    public final Object e;
    public Object q;
    public boolean r;

    public TransitionEffect(FragmentTransitionImpl transitionImpl, Object firstOut, Object lastIn) {
        this.f = transitionImpl;
        this.d = firstOut;
        this.e = lastIn;
    }
}
