/*
 * Wraps a task and a callback, and when run hands both to the holder's delegate executor inside a
 * CallbackTask whose mode comes from kind.
 */
package unnamed;

public final class ExecutorDispatchRunnable implements Runnable {
  public final int kind;
  public final ExecutorHolder executor;
  public final Runnable task;
  public final Callback callback;

  public ExecutorDispatchRunnable(ExecutorHolder holder, Runnable runnable, Callback callback, int kind) {
    this.kind = kind;
    executor = holder;
    task = runnable;
    this.callback = callback;
  }

  @Override
  public final void run() {
    // Kind 0 maps to mode 0 and kind 1 to mode 2, while any other kind, negative ones included,
    // maps to mode 1.
    switch (this.kind) {
      case 0:
        this.executor.delegate.execute(new CallbackTask(this.task, this.callback, 0));
        break;
      case 1:
        this.executor.delegate.execute(new CallbackTask(this.task, this.callback, 2));
        break;
      default:
        this.executor.delegate.execute(new CallbackTask(this.task, this.callback, 1));
        break;
    }
  }
}
