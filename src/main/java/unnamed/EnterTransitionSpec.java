package unnamed;

/**
 * How content enters.
 */
public final class EnterTransitionSpec {
    public final TransitionParts parts;

    public EnterTransitionSpec(TransitionParts parts) {
        this.parts = parts;
    }

    /**
     * Both transitions at once; where both have a part, the other's wins.
     */
    public EnterTransitionSpec plus(EnterTransitionSpec other) {
        TransitionParts mine = this.parts;
        TransitionParts theirs = other.parts;
        return new EnterTransitionSpec(new TransitionParts(
                theirs.fade != null ? theirs.fade : mine.fade,
                theirs.scale != null ? theirs.scale : mine.scale,
                theirs.other != null ? theirs.other : mine.other,
                0));
    }
}
