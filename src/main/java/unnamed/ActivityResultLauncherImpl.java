/*
 * Launches a result request through a shared registry: the launcher holds the registry, its
 * registration key and a contract. launch looks up the request code registered under that key and
 * hands the code, contract and input to the registry's onLaunch. Both branches of the mode switch
 * run the same steps. The key is added to the registry's launched-key list before onLaunch and is
 * taken back out only if onLaunch throws. unregister passes the key back to the registry.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class ActivityResultLauncherImpl extends ResultLauncher {
    /**
     * Selects the branch in launch, though both branches behave identically.
     */
    public final int mode; // switch discriminator

    public final ResultRegistry registry;
    public final String key;
    public final ResultContract contract;

    public ActivityResultLauncherImpl(ResultRegistry resultRegistry, String key, ResultContract resultContract, int mode) {
        super();
        this.mode = mode;
        this.registry = resultRegistry;
        this.key = key;
        this.contract = resultContract;
    }

    @Override
    public final void launch(Object input) {
        switch (mode) {
            case 0: {
                ResultRegistry resultRegistry = this.registry;
                LinkedHashMap map = resultRegistry.requestCodes;
                String key = this.key;
                // A null lookup means no request code is registered for this key, and control
                // falls through to the IllegalStateException below.
                Object code = map.get(key);
                ResultContract contract = this.contract;
                if (code != null) {
                    // The stored code is read as a Number and narrowed to int.
                    int requestCode = ((Number) code).intValue();
                    ArrayList launchedKeys = resultRegistry.launchedKeys;
                    // Added before onLaunch so the key is already marked as launched while the
                    // registry handles the request.
                    launchedKeys.add(key);
                    try {
                        resultRegistry.onLaunch(requestCode, contract, input);
                        return;
                    } catch (Exception e) {
                        // Rolls back the mark by removing one occurrence of the key, then rethrows
                        // the same exception unchanged.
                        launchedKeys.remove(key);
                        throw e;
                    }
                }
                throw new IllegalStateException("Attempting to launch an unregistered ActivityResultLauncher with contract " + contract + " and input " + input + ". You must ensure the ActivityResultLauncher is registered before calling launch().");
            } default: {
                ResultRegistry resultRegistry = this.registry;
                LinkedHashMap map = resultRegistry.requestCodes;
                String key = this.key;
                Object code = map.get(key);
                ResultContract contract = this.contract;
                if (code != null) {
                    int requestCode = ((Number) code).intValue();
                    ArrayList launchedKeys = resultRegistry.launchedKeys;
                    launchedKeys.add(key);
                    try {
                        resultRegistry.onLaunch(requestCode, contract, input);
                        return;
                    } catch (Exception e) {
                        launchedKeys.remove(key);
                        throw e;
                    }
                }
                throw new IllegalStateException("Attempting to launch an unregistered ActivityResultLauncher with contract " + contract + " and input " + input + ". You must ensure the ActivityResultLauncher is registered before calling launch().");
            }
        }
    }

    /**
     * Removal goes through the registry by key, so it acts on whatever the registry holds under
     * this launcher's key.
     */
    public void unregister() {
        this.registry.unregister(this.key);
    }
}
