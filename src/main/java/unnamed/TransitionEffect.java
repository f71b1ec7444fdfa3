package unnamed;

import androidx.fragment.app.FragmentTransitionImpl;

/**
 * The fragment transition effect that DispatchTask kind 1 starts seeking on: the transition
 * implementation, the operations it runs between, and the seek controller once created.
 */
public final class TransitionEffect {
    public final FragmentTransitionImpl transitionImpl;
    public final Object firstOut;
    public final Object lastIn;
    public Object controller;
    public boolean noControllerReturned;

    public TransitionEffect(FragmentTransitionImpl transitionImpl, Object firstOut, Object lastIn) {
        this.transitionImpl = transitionImpl;
        this.firstOut = firstOut;
        this.lastIn = lastIn;
    }
}
