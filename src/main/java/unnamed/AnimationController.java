package unnamed;

/**
 * A running transition of an animated drawable, which can be started, reversed or cancelled.
 */
public abstract class AnimationController {
    public abstract void cancel();

    public abstract boolean isReversed();

    public abstract void reverse();

    public abstract void start();
}
