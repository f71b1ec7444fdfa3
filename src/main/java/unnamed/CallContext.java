package unnamed;

/**
 * What a Firebase component factory (ComponentSource) is handed to look up the components it
 * needs; Firebase's ComponentContainer.
 */
public interface CallContext {
}
