/*
 * Holds one shared Async, which posts work to a main-thread Handler or runs it on a cached thread
 * pool.
 */
package se.synenia.media.reader.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work on the main thread or on a background thread: Dispatch.async.main(...) and Dispatch.async.bg(...).
 */
public final class Dispatch {
    public static final Async async = new Async();

    private Dispatch() {
    }

    public static final class Async {
        private final Handler mMainHandler = new Handler(Looper.getMainLooper());
        private final ExecutorService mBackground = Executors.newCachedThreadPool();

        public void main(Runnable runnable) {
            // Queued on the main looper, so the runnable runs later even when this is called from
            // the main thread.
            mMainHandler.post(runnable);
        }

        public void bg(Runnable runnable) {
            // Threads are created as needed and idle ones reused, so background tasks run in
            // parallel in no set order.
            mBackground.execute(runnable);
        }
    }
}
