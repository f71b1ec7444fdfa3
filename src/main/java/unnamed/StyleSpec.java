package unnamed;

/**
 * The style of a semantics text.
 */
public final class StyleSpec {
}
