package unnamed;

/**
 * Creates one Firebase component from the container it is handed; Firebase's ComponentFactory.
 */
public interface ComponentSource {
    Object transform(CallContext container);
}
