package unnamed;

public final class EnterTransitions {
    private EnterTransitions() {
    }

    /**
     * Content that fades in with the given timing.
     */
    public static EnterTransitionSpec fade(TimingSpec timing) {
        return new EnterTransitionSpec(new TransitionParts(new FadeSpec(timing), null, null, 0));
    }
}
