package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * An activity result registry: b maps each registered key to its request code, d holds the keys
 * launched and still waiting for their result.
 */
public abstract class M2 {
    public final LinkedHashMap b = new LinkedHashMap();
    public final ArrayList d = new ArrayList();
    private int nextRequestCode = 65536;

    /**
     * Starts the request for the given code, contract and input.
     */
    public abstract void b(int requestCode, ResultContract contract, Object input);

    /**
     * Registers the key (once) and returns the launcher bound to it.
     */
    public final F2 c(String key, ResultContract contract, N2 callback) {
        if (!b.containsKey(key)) {
            b.put(key, nextRequestCode++);
        }
        return new ActivityResultLauncherImpl(this, key, contract, 0);
    }

    /**
     * Releases the key: it is no longer registered nor waiting.
     */
    public final void f(String key) {
        d.remove(key);
        b.remove(key);
    }
}
