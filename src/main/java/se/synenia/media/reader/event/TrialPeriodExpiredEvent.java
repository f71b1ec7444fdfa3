package se.synenia.media.reader.event;

import se.synenia.prenly.domain.model.IssueIdentifier;

/**
 * Posted sticky when the reader's trial period no longer covers an issue.
 */
public class TrialPeriodExpiredEvent {

    public final IssueIdentifier mIssueIdentifier;
    public final Runnable mRetryCallback;

    public TrialPeriodExpiredEvent(IssueIdentifier mIssueIdentifier, Runnable mRetryCallback) {
        this.mIssueIdentifier = mIssueIdentifier;
        this.mRetryCallback = mRetryCallback;
    }
}
