package unnamed;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

/**
 * A scope of instances: where they are kept, the factories that make them, and the jobs that run in it.
 */
public class Scope {
    public final ScopeStore store = new ScopeStore();
    public final ScopeRegistry registry = new ScopeRegistry();
    public final Job jobs = JobKt.Job(null);
}
