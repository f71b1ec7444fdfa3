package unnamed;

import android.content.Context;
import android.content.Intent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class ResultContract {
    public abstract Intent createIntent(Context context, Object input);

    @Nullable
    public Result getSynchronousResult(@NotNull Context context, Object input) {
        Intrinsics.k(context, "context");
        return null;
    }

    public abstract Object parseResult(int resultCode, Intent intent);
}
