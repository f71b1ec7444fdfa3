package unnamed;

/**
 * Registers a result contract with a callback and returns the launcher for it.
 */
public interface ActivityResultRegistrar {
    public abstract ResultLauncher registerForActivityResult(
        ResultContract contract,
        ResultCallback callback);
}
