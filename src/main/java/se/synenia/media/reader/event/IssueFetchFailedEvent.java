package se.synenia.media.reader.event;

import se.synenia.prenly.domain.model.IssueIdentifier;

/**
 * Posted on the default EventBus when an issue could not be fetched.
 */
public class IssueFetchFailedEvent {
    public final IssueIdentifier mIssueIdentifier;

    public IssueFetchFailedEvent(IssueIdentifier issueIdentifier) {
        mIssueIdentifier = issueIdentifier;
    }
}
