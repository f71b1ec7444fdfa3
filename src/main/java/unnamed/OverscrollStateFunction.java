/*
 * Supplies three no-argument callbacks over one OverscrollOwner, chosen by variant. Variant 0
 * fires the owner's optional flowHandler with Unit. Variant 1 computes a boolean from the scroller
 * and up to four edge effects. Any other value returns the owner's pendingFlag. For variant 1 the
 * result is true only when isFinished is false and no edge effect reports a nonzero distance.
 * Below API 31 distances are never read, so there the result is simply the negation of isFinished.
 */
package unnamed;

import android.os.Build;
import android.widget.EdgeEffect;

import androidx.core.widget.EdgeEffectCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OverscrollStateFunction extends Lambda implements Function0 {
    public final int variant;
    public final OverscrollOwner owner;

    public OverscrollStateFunction(OverscrollOwner overscrollOwner, int variant) {
        // Arity 0 matches Function0.
        super(0);
        this.variant = variant;
        this.owner = overscrollOwner;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                Function1 flowHandler = this.owner.flowHandler;
                // A null handler is skipped, and Unit is returned either way.
                if (flowHandler != null) {
                    flowHandler.invoke(Unit.INSTANCE);
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            case 1:
                EdgeState edgeState = this.owner.edgeState;
                // Set when the scroller check holds or any edge effect still has a distance.
                boolean active = edgeState.scroller.isFinished();
                if (!active) {
                    EdgeEffectsHolder edgeEffectsHolder = edgeState.effects;
                    // With no effects holder, the result depends on the scroller alone.
                    if (edgeEffectsHolder != null) {
                        EdgeEffectSet edgeEffectSet = edgeEffectsHolder.set;
                        float distance = 0.0f;
                        EdgeEffect edgeEffect = edgeEffectSet.left;
                        if (edgeEffect != null) {
                            // EdgeEffectCompat distance is read only on API 31 and up; below that,
                            // each edge counts as zero.
                            if (Build.VERSION.SDK_INT >= 31) {
                                distance = EdgeEffectCompat.getDistance(edgeEffect);
                            }
                            if (distance != 0.0f) {
                                active = true;
                            }
                        }
                        EdgeEffect edgeEffect2 = edgeEffectSet.top;
                        if (edgeEffect2 != null) {
                            float topDistance = 0.0f;
                            if (Build.VERSION.SDK_INT >= 31) {
                                topDistance = EdgeEffectCompat.getDistance(edgeEffect2);
                            }
                            if (topDistance != 0.0f) {
                                active = true;
                            }
                        }
                        EdgeEffect edgeEffect3 = edgeEffectSet.right;
                        if (edgeEffect3 != null) {
                            float rightDistance = 0.0f;
                            if (Build.VERSION.SDK_INT >= 31) {
                                rightDistance = EdgeEffectCompat.getDistance(edgeEffect3);
                            }
                            if (rightDistance != 0.0f) {
                                active = true;
                            }
                        }
                        EdgeEffect edgeEffect4 = edgeEffectSet.bottom;
                        if (edgeEffect4 != null) {
                            // distance is reused from the left-edge check. Below API 31 it is still 0
                            // here, and at 31 or above it is overwritten, so the left value never
                            // leaks into this check.
                            if (Build.VERSION.SDK_INT >= 31) {
                                distance = EdgeEffectCompat.getDistance(edgeEffect4);
                            }
                            if (distance != 0.0f) {
                                active = true;
                            }
                        }
                    }
                }
                // Example: isFinished false with a top distance of 0.5 makes active true, so the
                // result is false. isFinished false with every distance 0 gives true.
                return !active;
            default:
                // Any variant other than 0 and 1 reads pendingFlag, which is returned boxed as the
                // Object result.
                return this.owner.pendingFlag;
        }
    }
}
