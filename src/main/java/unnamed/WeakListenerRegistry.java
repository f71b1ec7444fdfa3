/*
 * Keeps listeners per int key as weak references, so the registry alone does not keep a listener
 * alive.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;

public final class WeakListenerRegistry {
    public HashMap listenersByKey;

    public final void addListener(int key, RegistryListener listener) {
        HashMap map = this.listenersByKey;
        HashSet set = (HashSet) map.get(key);
        if (set == null) {
            set = new HashSet<>();
            map.put(key, set);
        }
        // WeakReference uses identity equality, so adding the same listener twice stores two
        // entries.
        set.add(new WeakReference<>(listener));
    }
}
