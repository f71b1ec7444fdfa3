/*
 * Base for activity result contracts: subclasses build the launch Intent and turn a result code
 * and Intent back into a value.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class ResultContract {
    public abstract Intent createIntent(Context context, Object input);

    @Nullable
    public ActivityResultContract.SynchronousResult getSynchronousResult(@NotNull Context context, Object input) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Returning null means there is no immediate result, so the contract is launched normally.
        return null;
    }

    public abstract Object parseResult(int resultCode, Intent intent);
}
