package se.synenia.media.reader.event;

import se.synenia.prenly.domain.model.IssueIdentifier;

/**
 * Posted on the default EventBus when what the app knows of an issue changed.
 */
public class IssueUpdatedEvent {

    public enum Action {
        ADDED, UPDATED, DELETED
    }

    public final IssueIdentifier mIssueIdentifier;
    public final Action mAction;

    public IssueUpdatedEvent(IssueIdentifier issueIdentifier, Action action) {
        mIssueIdentifier = issueIdentifier;
        mAction = action;
    }
}
