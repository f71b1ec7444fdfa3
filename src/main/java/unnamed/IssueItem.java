package unnamed;

import se.synenia.prenly.domain.model.Issue;

/**
 * An item of a list that shows an issue.
 */
public class IssueItem {
    public final Issue issue;

    public IssueItem(Issue issue) {
        this.issue = issue;
    }
}
