package unnamed;

import androidx.compose.runtime.MutableState;

/**
 * Keeps the input mode of a Compose view in a state (a).
 */
public final class Z70 {
    public final MutableState a;

    public Z70(MutableState inputMode) {
        this.a = inputMode;
    }
}
