package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * An activity result registry: requestCodes maps each registered key to its request code, launchedKeys holds the keys
 * launched and still waiting for their result.
 */
public abstract class ResultRegistry {
    public final LinkedHashMap requestCodes = new LinkedHashMap();
    public final ArrayList launchedKeys = new ArrayList();
    private int nextRequestCode = 65536;

    /**
     * Starts the request for the given code, contract and input.
     */
    public abstract void onLaunch(int requestCode, ResultContract contract, Object input);

    /**
     * Registers the key (once) and returns the launcher bound to it.
     */
    public final ResultLauncher register(String key, ResultContract contract, LauncherResultCallback callback) {
        if (!requestCodes.containsKey(key)) {
            requestCodes.put(key, nextRequestCode++);
        }
        return new ActivityResultLauncherImpl(this, key, contract, 0);
    }

    /**
     * Releases the key: it is no longer registered nor waiting.
     */
    public final void unregister(String key) {
        launchedKeys.remove(key);
        requestCodes.remove(key);
    }
}
