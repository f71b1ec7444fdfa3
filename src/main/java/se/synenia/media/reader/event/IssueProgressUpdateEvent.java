package se.synenia.media.reader.event;

import androidx.annotation.Nullable;

import se.synenia.media.reader.model.IssueProgressRecord;
import se.synenia.prenly.domain.model.IssueIdentifier;

/**
 * Posted while the media of an issue are fetched; a null record means the issue has nothing left
 * to fetch.
 */
public class IssueProgressUpdateEvent {

    public final IssueIdentifier mIssueIdentifier;
    @Nullable public final IssueProgressRecord mProgressRecord;

    public IssueProgressUpdateEvent(IssueIdentifier issueIdentifier, @Nullable IssueProgressRecord progressRecord) {
        mIssueIdentifier = issueIdentifier;
        mProgressRecord = progressRecord;
    }
}
