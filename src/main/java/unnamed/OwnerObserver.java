package unnamed;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * An observer added to its owner's lifecycle; kind tells the observers of one owner apart.
 */
public final class OwnerObserver implements DefaultLifecycleObserver {
    public final LifecycleOwner owner;
    public final int kind;

    public OwnerObserver(LifecycleOwner owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
