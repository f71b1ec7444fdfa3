package unnamed;

import androidx.compose.runtime.MutableState;

/**
 * Keeps the input mode of a Compose view in a state (inputMode).
 */
public final class InputModeManager {
    public final MutableState inputMode;

    public InputModeManager(MutableState inputMode) {
        this.inputMode = inputMode;
    }
}
