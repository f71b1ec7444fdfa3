package unnamed;

import kotlinx.coroutines.CoroutineScope;

/**
 * A session: its scope, the job created for it and the callback that is handed the job.
 */
public final class SessionState {
    public final CoroutineScope scope;
    public SessionJob job;
    public SessionCallback callback;

    public SessionState(CoroutineScope scope) {
        this.scope = scope;
    }

    public CoroutineScope getScope() {
        return scope;
    }
}
