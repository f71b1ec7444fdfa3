/*
 * Defers one of several small actions as a Runnable: kind picks the action, target is the object
 * acted on and argument is the int passed to it. Running it reports a font retrieval failure,
 * notifies a copied list of callbacks, forwards the int to a sink, updates a navigation item's
 * indicator, or asks a refresher to refresh.
 */
package unnamed;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.navigation.NavigationBarItemView;

import java.util.ArrayList;
import java.util.List;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final int argument;

    /**
     * Copies the callback list so later changes to the caller's list do not change who is
     * notified; a null list fails the check.
     */
    public TaskRunnable(List initCallbacks, int argument, Throwable th) {
        this.kind = 1;
        Checks.requireNonNull(initCallbacks, "initCallbacks cannot be null");
        this.target = new ArrayList(initCallbacks);
        this.argument = argument;
    }

    public TaskRunnable(int argument, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        int argument = this.argument;
        Object target = this.target;
        switch (kind) {
            case 0:
                ResourcesCompat.FontCallback handler = ((ErrorLogger) target).handler;
                // Nothing happens when no font callback is set.
                if (handler != null) {
                    handler.onFontRetrievalFailed(argument);
                    return;
                }
                return;
            case 1:
                ArrayList arrayList = (ArrayList) target;
                int size = arrayList.size();
                // Argument 1 calls onEnd on every callback in list order; any other value calls
                // onBegin.
                if (argument != 1) {
                    for (int index = 0; index < size; index++) {
                        ((TaskCallback) arrayList.get(index)).onBegin();
                    }
                    return;
                }
                for (int index = 0; index < size; index++) {
                    ((TaskCallback) arrayList.get(index)).onEnd();
                }
                return;
            case 2:
                ((BindingHost) target).sink.accept(argument);
                return;
            case 3:
                int[] iArr = {android.R.attr.state_checked};
                ((NavigationBarItemView) target).updateActiveIndicatorLayoutParams(argument);
                return;
            case 4:
                ((DataSink) target).accept(argument);
                return;
            default:
                ((Refresher) target).refresh(argument);
                return;
        }
    }

    public TaskRunnable(int argument, DataSink dataSink) {
        this.kind = 4;
        this.argument = argument;
        this.target = dataSink;
    }
}
