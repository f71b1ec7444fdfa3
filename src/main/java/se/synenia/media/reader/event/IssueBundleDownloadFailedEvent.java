package se.synenia.media.reader.event;

import se.synenia.prenly.domain.model.IssueIdentifier;

/**
 * Posted on the default EventBus when the files of an issue could not be downloaded.
 */
public class IssueBundleDownloadFailedEvent {
    public final IssueIdentifier mIssueIdentifier;

    public IssueBundleDownloadFailedEvent(IssueIdentifier issueIdentifier) {
        mIssueIdentifier = issueIdentifier;
    }
}
