package se.synenia.media.reader.event;

import se.synenia.prenly.domain.model.IssueIdentifier;

/**
 * Posted when the backend refuses an issue to a reader who is not logged in; mOnRetry tries again.
 */
public class AccessDeniedEvent {

    public final IssueIdentifier mIssueIdentifier;
    public final Runnable mOnRetry;

    public AccessDeniedEvent(IssueIdentifier mIssueIdentifier, Runnable mOnRetry) {
        this.mIssueIdentifier = mIssueIdentifier;
        this.mOnRetry = mOnRetry;
    }
}
