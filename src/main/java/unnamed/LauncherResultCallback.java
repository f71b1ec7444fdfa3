package unnamed;

import androidx.compose.runtime.State;

/**
 * The result callback of a remembered launcher; it hands each result to the current callback held
 * in the state.
 */
public final class LauncherResultCallback {
    public final State onResult;
    public final int kind;

    public LauncherResultCallback(State onResult, int kind) {
        this.onResult = onResult;
        this.kind = kind;
    }
}
