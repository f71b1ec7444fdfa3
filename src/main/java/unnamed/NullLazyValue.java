/*
 * A Lazy that counts as already initialized and always yields null; its toString gives the string
 * "null".
 */
package unnamed;

import java.io.Serializable;
import kotlin.Lazy;

public final class NullLazyValue implements Lazy, Serializable {
    @Override
    public boolean isInitialized() {
        return true;
    }

    @Override
    public Object getValue() {
        return null;
    }

    @Override
    public String toString() {
        return String.valueOf((Object) null);
    }
}
