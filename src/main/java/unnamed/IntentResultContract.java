/*
 * An activity result contract that launches the caller's intent unchanged and wraps the returned
 * code and data in ActivityResultData.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

/**
 * Starts the given intent's activity for its result.
 */
public final class IntentResultContract extends ActivityResultContract<Intent, ActivityResultData> {
    public IntentResultContract(int kind) {
    }

    @Override
    public Intent createIntent(Context context, Intent input) {
        // The given intent is passed through as is, and the context is not used.
        return input;
    }

    @Override
    public ActivityResultData parseResult(int resultCode, Intent intent) {
        // The intent may be null when the started activity set no result data.
        return new ActivityResultData(resultCode, intent);
    }
}
