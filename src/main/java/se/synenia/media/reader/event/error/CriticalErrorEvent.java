package se.synenia.media.reader.event.error;

import se.synenia.prenly.domain.model.IssueIdentifier;

/**
 * Posted when an issue cannot be shown at all.
 */
public class CriticalErrorEvent {

    public final IssueIdentifier identifier;

    public CriticalErrorEvent(IssueIdentifier identifier) {
        this.identifier = identifier;
    }
}
