package se.synenia.media.reader.net.apiRequestHandle;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import se.synenia.media.reader.job.Job;

/**
 * Runs the jobs that call the backend one after another, in the order they are posted, on a
 * thread of their own.
 */
public final class ApiRequestHandler {

    private static final ExecutorService sExecutor = Executors.newSingleThreadExecutor();

    private ApiRequestHandler() {
    }

    public static void postRequest(Job job) {
        sExecutor.execute(job);
    }
}
