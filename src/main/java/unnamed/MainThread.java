package unnamed;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

/**
 * The main thread as a scheduler.
 */
public final class MainThread {
    private MainThread() {
    }

    public static TaskScheduler scheduler() {
        return new TaskScheduler(AndroidSchedulers.mainThread());
    }
}
