package unnamed;

import io.reactivex.rxjava3.core.Scheduler;

/**
 * The thread that work hands its results to.
 */
public final class TaskScheduler {
    final Scheduler scheduler;

    public TaskScheduler(Scheduler scheduler) {
        this.scheduler = scheduler;
    }
}
