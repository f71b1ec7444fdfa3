/*
 * Callback scope whose DEFAULTS field exposes the shared default instance.
 */
package unnamed;

public interface ScopedCallbacks extends CallbackScope {

    public static final ScopedCallbackDefaults DEFAULTS = ScopedCallbackDefaults.DEFAULT;
}
