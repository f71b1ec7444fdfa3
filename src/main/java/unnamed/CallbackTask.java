package unnamed;

/**
 * Runs a scheduled task on the delegate executor. Kind 0 runs once and completes the callback
 * with null; the repeating kinds only report a failure, which also ends the repetition.
 */
public final class CallbackTask implements Runnable {
    public final Runnable task;
    public final Callback callback;
    public final int kind;

    public CallbackTask(Runnable task, Callback callback, int kind) {
        this.task = task;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            this.task.run();
        } catch (RuntimeException e) {
            this.callback.setException(e);
            if (this.kind != 0) {
                throw e;
            }
            return;
        }
        if (this.kind == 0) {
            this.callback.set(null);
        }
    }
}
