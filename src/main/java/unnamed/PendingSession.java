package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A scope of Zipline service clients: the handlers of the clients made in it, until it is closed.
 */
public final class PendingSession {
    public boolean closed;
    public final Set handlers = new LinkedHashSet();
}
