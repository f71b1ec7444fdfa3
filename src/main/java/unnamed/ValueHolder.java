package unnamed;

import androidx.compose.animation.core.TargetBasedAnimation;
import androidx.compose.animation.core.TwoWayConverter;
import androidx.compose.runtime.MutableState;

/**
 * One animated value of an infinite transition: its range, converter and current animation.
 */
public final class ValueHolder {
    public final Owner owner;
    public final TwoWayConverter converter;
    public Object initial;
    public Object target;
    public TargetBasedAnimation flowJob;
    public boolean finished;
    public boolean startPending;

    public ValueHolder(Owner owner, TwoWayConverter converter) {
        this.owner = owner;
        this.converter = converter;
    }

    /**
     * The transition the value belongs to; refreshNeeded asks it to run its values again.
     */
    public static final class Owner {
        public final MutableState refreshNeeded;

        public Owner(MutableState refreshNeeded) {
            this.refreshNeeded = refreshNeeded;
        }
    }
}
