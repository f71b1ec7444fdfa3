/*
 * Background job that signs a user in with a username and password and reports the outcome through
 * an optional callback. onRun clears the stored token and authenticates through the repository. It
 * passes null on success or the error otherwise, then clears the repository's context token data
 * and tells the user manager the token changed. Throwables handed to shouldReRunOnThrowable go
 * through the same error path as a failed response.
 */
package se.synenia.media.reader.job;

import androidx.annotation.Nullable;

import se.synenia.media.reader.usermanager.UserManager;
import se.synenia.media.reader.utils.OneArgFunction;
import se.synenia.media.reader.utils.Preferences;
import se.synenia.media.reader.utils.RepositoryFactory;
import se.synenia.prenly.domain.model.HttpError;
import se.synenia.prenly.domain.model.Repository;
import se.synenia.prenly.domain.model.net.ApiEmptyResponse;

import unnamed.CrashReporter;
import unnamed.ErrorLogger;

public class AuthenticateUserJob extends Job {

    private static final String TAG = AuthenticateUserJob.class.getSimpleName();

    public static final int UNKNOWN_ERROR = 1;
    public static final int NO_INTERNET_ERROR = 2;

    private final UserManager userManager = UserManager.INSTANCE;

    @Nullable private OneArgFunction<HttpError> completion;
    private boolean askPolite;
    private String username;
    private String password;

    public AuthenticateUserJob(
            String username, String password, boolean askPolite,
            @Nullable OneArgFunction<HttpError> completion)
    {
        this.username = username;
        this.password = password;
        this.askPolite = askPolite;
        this.completion = completion;
    }

    /**
     * With no callback the result is dropped.
     */
    private void complete(@Nullable HttpError error) {
        if (completion != null) {
            completion.apply(error);
        }
    }

    /**
     * HttpErrors are passed on unchanged and logged. Any other throwable is wrapped in
     * HttpError.Unknown and sent to the crash reporter, so the callback only ever receives null or
     * an HttpError.
     */
    private void handleErrorWhileAuthenticating(Throwable throwable) {
        if (throwable instanceof HttpError) {
            handleHttpError((HttpError)throwable);
            return;
        }
        complete(new HttpError.Unknown(throwable));
        CrashReporter.report();
    }

    private void handleHttpError(HttpError httpError) {
        complete(httpError);
        ErrorLogger.log(new Object[0]);
    }

    @Override
    public boolean onRun() throws Throwable {
        // Runs before the request, so the previous token is gone even when authentication fails or
        // throws.
        Preferences.setPrenlyToken("");
        Repository repo = RepositoryFactory.INSTANCE.obtainRepo();
        ApiEmptyResponse response = repo.authenticate(username, password, askPolite);
        if (response.indicatesSuccess()) {
            complete(null);
        } else {
            handleErrorWhileAuthenticating(response.getError());
        }
        // Reached after both success and failure responses, but skipped if authenticate throws.
        repo.clearContextTokenData();
        userManager.handleUserTokenChanged();
        return true;
    }

    @Override
    public boolean shouldReRunOnThrowable(Throwable throwable) {
        // Uses the same wrapping as a failed response, then returns false whatever the throwable.
        handleErrorWhileAuthenticating(throwable);
        return false;
    }

    @Override
    public String toString() {
        return TAG;
    }
}
