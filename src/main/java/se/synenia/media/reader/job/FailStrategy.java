package se.synenia.media.reader.job;

import se.synenia.prenly.domain.model.IssueIdentifier;

/**
 * What to do when a job for an issue fails; code tells why (-1 when no reason is known).
 */
public interface FailStrategy {
    void onFail(IssueIdentifier issueIdentifier, int code);
}
