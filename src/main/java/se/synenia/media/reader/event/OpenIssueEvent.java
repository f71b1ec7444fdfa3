package se.synenia.media.reader.event;

import androidx.annotation.Nullable;

import se.synenia.media.reader.replica.ReplicaSearchBoxes;
import se.synenia.prenly.domain.model.Issue;
import se.synenia.prenly.domain.model.IssueIdentifier;

/**
 * Posted when a downloaded issue is to be opened in the reader, at a part, article or page (-1
 * for none).
 */
public class OpenIssueEvent {

    public final IssueIdentifier mContextIssueIdentifier;
    public final Issue mIssue;
    public final int partId;
    public final int articleId;
    public final int pageNr;
    @Nullable public final ReplicaSearchBoxes searchBoxes;

    public OpenIssueEvent(IssueIdentifier contextIssueIdentifier, Issue issue, int partId, int articleId, int pageNr,
                          @Nullable ReplicaSearchBoxes searchBoxes) {
        mContextIssueIdentifier = contextIssueIdentifier;
        mIssue = issue;
        this.partId = partId;
        this.articleId = articleId;
        this.pageNr = pageNr;
        this.searchBoxes = searchBoxes;
    }
}
