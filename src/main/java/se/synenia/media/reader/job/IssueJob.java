package se.synenia.media.reader.job;

import androidx.annotation.Nullable;

import se.synenia.prenly.domain.model.IssueIdentifier;

/**
 * A job for one issue. When it succeeds its onSuccess runs; when it fails, by doFail or by an error
 * that ended the run, its FailStrategy hears of it once.
 */
public abstract class IssueJob extends Job {

    protected final IssueIdentifier mIssueIdentifier;
    @Nullable private final Runnable mOnSuccess;
    @Nullable private final FailStrategy mFailStrategy;
    private boolean mFailed;

    public IssueJob(IssueIdentifier issueIdentifier, @Nullable Runnable onSuccess, @Nullable FailStrategy failStrategy) {
        mIssueIdentifier = issueIdentifier;
        mOnSuccess = onSuccess;
        mFailStrategy = failStrategy;
    }

    @Override
    public void run() {
        mFailed = false;
        super.run();
        if (!completedSuccessfully()) {
            doFail(-1);
        } else if (!mFailed && mOnSuccess != null) {
            mOnSuccess.run();
        }
    }

    public void doFail(int code) {
        if (mFailed) return;
        mFailed = true;
        if (mFailStrategy != null) {
            mFailStrategy.onFail(mIssueIdentifier, code);
        }
    }

    @Override
    public String getTag() {
        return super.getTag() + " " + mIssueIdentifier;
    }
}
