// Shell: stands in for the staged src/main/java file at this path until that file compiles.
package se.synenia.media.reader.job;

import java.util.List;

public class DeleteOldIssuesJob extends Job {
    public DeleteOldIssuesJob(List<Integer> titleIds) {
    }

    @Override
    protected boolean onRun() {
        return true;
    }
}
