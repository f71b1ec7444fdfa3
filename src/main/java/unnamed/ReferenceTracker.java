package unnamed;

import java.lang.ref.ReferenceQueue;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Tracks the Zipline service clients still in use: their references, and the queue the collected ones arrive on.
 */
public final class ReferenceTracker {
    public static final ReferenceQueue referenceQueue = new ReferenceQueue();
    public static final Set allReferencesSet = Collections.synchronizedSet(new LinkedHashSet());
}
