package unnamed;

/**
 * The tag ids of a ConstraintLayout view transition (androidx.constraintlayout.motion.widget.ViewTransition keeps them
 * private): once the transition has run, its views get the current time under mSetsTag and null under mClearsTag.
 * -1 means unset.
 */
public class ViewTransition {
    public int mSetsTag = -1;
    public int mClearsTag = -1;
}
