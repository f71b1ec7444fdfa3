package unnamed;

/**
 * A listener kept by WeakListenerRegistry.
 */
public interface RegistryListener {
}
