package unnamed;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.navigation.NavigationBarItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * Behavior depends on kind. argument is either passed as an int to the target or, for kind 1,
 * chooses between onEnd and onBegin.
 */
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final int argument;

    public TaskRunnable(List list, int i, Throwable th) {
        this.kind = 1;
        Checks.requireNonNull(list, "initCallbacks cannot be null");
        // The list is copied, so later changes by the caller do not affect which callbacks run.
        this.target = new ArrayList(list);
        this.argument = i;
    }

    public TaskRunnable(int i, int i2, Object obj) {
        this.kind = i2;
        this.target = obj;
        this.argument = i;
    }

    @Override
    public final void run() {
        int i = this.kind;
        int i2 = this.argument;
        Object obj = this.target;
        switch (i) {
            case 0:
                ResourcesCompat.FontCallback handler = ((ErrorLogger) obj).handler;
                // With no handler set, this task does nothing.
                if (handler != null) {
                    handler.onFontRetrievalFailed(i2);
                    return;
                }
                return;
            case 1:
                ArrayList arrayList = (ArrayList) obj;
                int size = arrayList.size();
                // An argument of 1 runs onEnd on every callback. Any other value runs onBegin.
                // Both go in list order.
                if (i2 != 1) {
                    for (int i3 = 0; i3 < size; i3++) {
                        ((TaskCallback) arrayList.get(i3)).onBegin();
                    }
                    return;
                }
                for (int i4 = 0; i4 < size; i4++) {
                    ((TaskCallback) arrayList.get(i4)).onEnd();
                }
                return;
            case 2:
                ((BindingHost) obj).sink.accept(i2);
                return;
            case 3:
                int[] iArr = {android.R.attr.state_checked};
                ((NavigationBarItemView) obj).updateActiveIndicatorLayoutParams(i2);
                return;
            case 4:
                ((DataSink) obj).accept(i2);
                return;
            // Handles kind 5 and any other kind value not listed above.
            default:
                ((Refresher) obj).refresh(i2);
                return;
        }
    }

    public TaskRunnable(int i, DataSink dataSink) {
        this.kind = 4;
        this.argument = i;
        this.target = dataSink;
    }
}
