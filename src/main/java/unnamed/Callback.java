package unnamed;

/**
 * Completes the future of a scheduled task: with its result, or with the failure of the task.
 */
public interface Callback {
    void set(Object result);

    void setException(Throwable failure);
}
