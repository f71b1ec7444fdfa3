package se.synenia.media.reader.job;

import timber.log.Timber;

/**
 * A unit of background work. run() calls onRun(); when onRun throws, handleError decides through
 * shouldReRunOnThrowable whether onRun runs again, at most MAX_RUNS times in all. The job has
 * completed successfully when onRun returned true.
 */
public abstract class Job implements Runnable {

    static final int MAX_RUNS = 3;

    private boolean mCompletedSuccessfully;

    /**
     * Does the work; returns whether it succeeded.
     */
    protected abstract boolean onRun() throws Throwable;

    /**
     * Whether onRun should run again after it threw; by default it does not.
     */
    public boolean shouldReRunOnThrowable(Throwable throwable) {
        return false;
    }

    @Override
    public void run() {
        mCompletedSuccessfully = false;
        for (int runs = 1; ; runs++) {
            try {
                mCompletedSuccessfully = onRun();
                return;
            } catch (Throwable throwable) {
                if (!handleError(throwable) || runs >= MAX_RUNS) {
                    return;
                }
            }
        }
    }

    /**
     * Logs the error and returns whether the job should run again.
     */
    protected boolean handleError(Throwable throwable) {
        Timber.w(throwable, "%s failed", getTag());
        return shouldReRunOnThrowable(throwable);
    }

    public boolean completedSuccessfully() {
        return mCompletedSuccessfully;
    }

    public String getTag() {
        return getClass().getSimpleName();
    }
}
