package se.synenia.media.reader.event.net;

import se.synenia.prenly.domain.model.IssueIdentifier;

/**
 * Posted when a request for an issue failed.
 */
public class RequestFailedEvent {

    public final IssueIdentifier identifier;

    public RequestFailedEvent(IssueIdentifier identifier) {
        this.identifier = identifier;
    }
}
