package se.synenia.prenly.domain.model.net;

import androidx.annotation.Nullable;

/**
 * The answer of a call that gives no data: success, or the error it failed with.
 */
public class ApiEmptyResponse {

    @Nullable private final Throwable error;

    public ApiEmptyResponse(@Nullable Throwable error) {
        this.error = error;
    }

    public boolean indicatesSuccess() {
        return error == null;
    }

    @Nullable
    public Throwable getError() {
        return error;
    }
}
