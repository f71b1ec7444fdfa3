/*
 * Wraps the fade, scale and other parts of how content exits.
 */
package unnamed;

/**
 * How content exits.
 */
public final class ExitTransitionSpec {
    public final TransitionParts parts;

    public ExitTransitionSpec(TransitionParts parts) {
        this.parts = parts;
    }
}
