package se.synenia.media.reader.event;

import se.synenia.media.reader.replica.ReplicaSearchBoxes;
import se.synenia.prenly.domain.model.Issue;
import se.synenia.prenly.domain.model.IssueIdentifier;

/**
 * Posted on the default EventBus when an issue is ready to be opened in the replica reader; -1
 * stands for no part, article or page.
 */
public class OpenIssueEvent {
    public final IssueIdentifier mContextIssueIdentifier;
    public final Issue mIssue;
    public final int partId;
    public final int articleId;
    public final int pageNr;
    public final ReplicaSearchBoxes searchBoxes;

    public OpenIssueEvent(IssueIdentifier contextIssueIdentifier, Issue issue, int partId, int articleId, int pageNr,
                          ReplicaSearchBoxes searchBoxes) {
        mContextIssueIdentifier = contextIssueIdentifier;
        mIssue = issue;
        this.partId = partId;
        this.articleId = articleId;
        this.pageNr = pageNr;
        this.searchBoxes = searchBoxes;
    }
}
