package se.synenia.media.reader.job;

/**
 * What to do with the result of a job that succeeded.
 */
public interface SuccessStrategy<T> {
    void invoke(T result);
}
