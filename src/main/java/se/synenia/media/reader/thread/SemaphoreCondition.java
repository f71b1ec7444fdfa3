/*
 * Every method takes the shared lock. The lock is reentrant, so a caller already holding it may
 * call them, and acquire's wait gives up all holds and regains them before returning.
 */
package se.synenia.media.reader.thread;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A counting semaphore on a condition of the caller's lock: acquire waits, releasing the lock, until a permit is free.
 */
public class SemaphoreCondition {
    private final ReentrantLock mLock;
    private final Condition mAvailable;
    private int mPermits;

    public SemaphoreCondition(ReentrantLock lock, int permits) {
        mLock = lock;
        mAvailable = lock.newCondition();
        mPermits = permits;
    }

    public void acquire() {
        mLock.lock();
        try {
            while (mPermits <= 0) {
                // An interrupt does not end the wait, and the loop checks the count again after
                // every wakeup.
                mAvailable.awaitUninterruptibly();
            }
            mPermits--;
        } finally {
            mLock.unlock();
        }
    }

    public boolean tryAcquire() {
        mLock.lock();
        try {
            if (mPermits <= 0) {
                return false;
            }
            mPermits--;
            return true;
        } finally {
            mLock.unlock();
        }
    }

    public void release() {
        mLock.lock();
        try {
            mPermits++;
            // Wakes one waiter for each permit added.
            mAvailable.signal();
        } finally {
            mLock.unlock();
        }
    }

    public int drainPermits() {
        mLock.lock();
        try {
            int permits = mPermits;
            // Takes all permits without signalling anyone; a negative count is returned as it is
            // and reset to zero.
            mPermits = 0;
            return permits;
        } finally {
            mLock.unlock();
        }
    }
}
