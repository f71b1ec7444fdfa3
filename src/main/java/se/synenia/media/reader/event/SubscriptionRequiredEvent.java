package se.synenia.media.reader.event;

import se.synenia.prenly.domain.model.IssueIdentifier;

/**
 * Posted sticky when the backend refuses an issue that the logged-in reader's subscription does not cover.
 */
public class SubscriptionRequiredEvent {

    public final IssueIdentifier mIssueIdentifier;
    public final Runnable mRetryCallback;

    public SubscriptionRequiredEvent(IssueIdentifier mIssueIdentifier, Runnable mRetryCallback) {
        this.mIssueIdentifier = mIssueIdentifier;
        this.mRetryCallback = mRetryCallback;
    }
}
