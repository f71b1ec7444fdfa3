/*
 * Wraps a call's outcome as either data or an error, built only through success and failure.
 */
package se.synenia.prenly.domain.model.net;

import androidx.annotation.Nullable;

/**
 * The answer of a call: its data, or the error it failed with.
 */
public class DataResult<T> {

    @Nullable private final T data;
    public final Throwable error;

    private DataResult(@Nullable T data, @Nullable Throwable error) {
        this.data = data;
        this.error = error;
    }

    public static <T> DataResult<T> success(T data) {
        return new DataResult<>(data, null);
    }

    public static <T> DataResult<T> failure(Throwable error) {
        return new DataResult<>(null, error);
    }

    /**
     * Success is judged by the error alone, so success(null) still counts as success, with null
     * data.
     */
    public boolean indicatesSuccess() {
        return error == null;
    }

    public T getData() {
        return data;
    }

    @Nullable
    public Throwable getError() {
        return error;
    }
}
