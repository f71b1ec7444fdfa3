package se.synenia.media.reader.event;

import se.synenia.prenly.domain.model.IssueIdentifier;

/**
 * Posted on the default EventBus when the trial period ended while an issue was opened; the callback tries again.
 */
public class TrialPeriodExpiredEvent {
    public final IssueIdentifier mIssueIdentifier;
    public final Runnable mRetryCallback;

    public TrialPeriodExpiredEvent(IssueIdentifier issueIdentifier, Runnable retryCallback) {
        mIssueIdentifier = issueIdentifier;
        mRetryCallback = retryCallback;
    }
}
