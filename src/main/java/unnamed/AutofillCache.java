package unnamed;

/**
 * What an autofill manager keeps of the nodes it reported last.
 */
public final class AutofillCache {
}
