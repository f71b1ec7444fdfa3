package unnamed;

/**
 * Work whose value is handed over on the given scheduler's thread.
 */
public final class ScheduledSingle<T> extends SingleTask<T> {
    public ScheduledSingle(SingleTask<T> task, TaskScheduler scheduler, int kind) {
        super(task.single.observeOn(scheduler.scheduler));
    }
}
