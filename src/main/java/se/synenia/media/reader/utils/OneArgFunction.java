package se.synenia.media.reader.utils;

/**
 * A callback that takes one value.
 */
public interface OneArgFunction<T> {
    void apply(T value);
}
