/*
 * Tests Job.run through CountingJob, whose onRun throws on its first runs and whose
 * shouldReRunOnThrowable answer is fixed. This covers success, reruns after a throw and the
 * MAX_RUNS cap. It also tests how IssueJob reports failure codes and success through the callbacks
 * passed to it.
 */
package se.synenia.media.reader.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import se.synenia.prenly.domain.model.IssueIdentifier;

public class JobTest {

    /** Throws on its first failures runs, then returns result. */
    static class CountingJob extends Job {
        final int failures;
        final boolean reRun;
        final boolean result;
        /**
         * Counts calls to onRun; the tests read it to see how many times run() tried.
         */
        int runs;

        CountingJob(int failures, boolean reRun, boolean result) {
            this.failures = failures;
            this.reRun = reRun;
            this.result = result;
        }

        @Override
        protected boolean onRun() {
            // The post-increment compares the old count, so with failures 1 the first call (runs
            // 0) throws with the message "run 1" and the second returns result.
            if (runs++ < failures) throw new IllegalStateException("run " + runs);
            return result;
        }

        @Override
        public boolean shouldReRunOnThrowable(Throwable throwable) {
            return reRun;
        }
    }

    @Test
    public void successIsWhatOnRunReturnsAndThrowablesReRunOnlyWhenAsked() {
        CountingJob ok = new CountingJob(0, false, true);
        ok.run();
        assertTrue(ok.completedSuccessfully());

        CountingJob notOk = new CountingJob(0, false, false);
        notOk.run();
        assertFalse(notOk.completedSuccessfully());

        // One throw and no rerun means one run and no success.
        CountingJob noReRun = new CountingJob(1, false, true);
        noReRun.run();
        assertEquals(1, noReRun.runs);
        assertFalse(noReRun.completedSuccessfully());

        // One throw with rerun allowed means a second run, which returns true.
        CountingJob reRun = new CountingJob(1, true, true);
        reRun.run();
        assertEquals(2, reRun.runs);
        assertTrue(reRun.completedSuccessfully());

        // 100 failures is more than MAX_RUNS, so run() stops after MAX_RUNS tries without success.
        CountingJob always = new CountingJob(100, true, true);
        always.run();
        assertEquals(Job.MAX_RUNS, always.runs);
        assertFalse(always.completedSuccessfully());
    }

    @Test
    public void issueJobReportsEachFailureOnceAndSuccessOtherwise() {
        IssueIdentifier id = new IssueIdentifier(1, "mp-1");
        List<String> events = new ArrayList<>();
        // Records the issue and the code of each failure reported.
        FailStrategy fail = (issue, code) -> events.add("fail " + issue + " " + code);

        new IssueJob(id, () -> events.add("success"), fail) {
            @Override
            protected boolean onRun() {
                // Two failures in one run report only the first code, 7, and no success, even
                // though onRun returns true.
                doFail(7);
                doFail(8);
                return true;
            }
        }.run();
        new IssueJob(id, () -> events.add("success"), fail) {
            @Override
            protected boolean onRun() {
                // A throw is reported as failure code -1.
                throw new IllegalStateException();
            }
        }.run();
        new IssueJob(id, () -> events.add("success"), fail) {
            @Override
            protected boolean onRun() {
                return true;
            }
        }.run();
        // One event per job, in the order the jobs ran.
        assertEquals(List.of("fail 1/mp-1 7", "fail 1/mp-1 -1", "success"), events);
    }
}
