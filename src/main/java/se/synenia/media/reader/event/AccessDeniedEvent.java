package se.synenia.media.reader.event;

import se.synenia.prenly.domain.model.IssueIdentifier;

/**
 * Posted on the default EventBus when the user has no access to an issue; the callback tries again.
 */
public class AccessDeniedEvent {
    public final IssueIdentifier mIssueIdentifier;
    public final Runnable mOnRetry;

    public AccessDeniedEvent(IssueIdentifier issueIdentifier, Runnable retryCallback) {
        mIssueIdentifier = issueIdentifier;
        mOnRetry = retryCallback;
    }
}
