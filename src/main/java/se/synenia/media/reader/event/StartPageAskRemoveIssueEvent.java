package se.synenia.media.reader.event;

import se.synenia.prenly.domain.model.IssueInfo;

/**
 * Posted on the default EventBus to ask whether the downloaded issue should be removed.
 */
public class StartPageAskRemoveIssueEvent {
    public final IssueInfo issueInfo;

    public StartPageAskRemoveIssueEvent(IssueInfo issueInfo) {
        this.issueInfo = issueInfo;
    }
}
