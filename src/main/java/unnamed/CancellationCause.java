package unnamed;

import java.util.concurrent.CancellationException;

/**
 * The cause that the jobs of a failed scope are cancelled with.
 */
public final class CancellationCause {
    public static final CancellationException DEFAULT = new CancellationException("Scope failed");

    private CancellationCause() {
    }
}
