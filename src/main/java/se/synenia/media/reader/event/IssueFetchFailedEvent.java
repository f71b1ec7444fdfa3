package se.synenia.media.reader.event;

import se.synenia.prenly.domain.model.IssueIdentifier;

/**
 * Posted when an issue could not be fetched.
 */
public class IssueFetchFailedEvent {

    public final IssueIdentifier mIssueIdentifier;

    public IssueFetchFailedEvent(IssueIdentifier mIssueIdentifier) {
        this.mIssueIdentifier = mIssueIdentifier;
    }
}
