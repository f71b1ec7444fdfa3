/*
 * A one-argument lambda with two jobs, chosen by kind, whose five Object fields hold different
 * types for each job. Kind 0 registers a result contract with a registry under the string key in
 * value, stores the returned launcher in a holder and returns a disposer wrapping that holder. Any
 * other kind takes one pending delta from an owner's queue, merges it into the running delta kept
 * in a reference, and writes the mapped float and a changed flag into two more references.
 */
package unnamed;

import androidx.compose.runtime.State;

import java.io.Serializable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class ReplayLambda extends Lambda implements Function1 {
    public final int kind;
    public final Object scope;
    public final Object source;
    public final Object state;
    public final Serializable value;
    public final Object result;

    public ReplayLambda(Object state, Object source, Serializable value, Object scope, Object result, int kind) {
        super(1);
        this.kind = kind;
        this.state = state;
        this.source = source;
        this.value = value;
        this.scope = scope;
        this.result = result;
    }

    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // obj is unused. The launcher is stored in the holder before the LauncherDisposer wrapping that
                // holder is returned.
                LauncherResultCallback resultCallback = new LauncherResultCallback((State) this.result, 0);
                ResultContract resultContract = (ResultContract) this.scope;
                ResultRegistry registry = (ResultRegistry) this.source;
                ResultLauncher launcher = registry.register((String) this.value, resultContract, resultCallback);
                LauncherHolder launcherHolder = (LauncherHolder) this.state;
                launcherHolder.launcher = launcher;
                return new LauncherDisposer(launcherHolder, 0);
            default:
                // obj is the previous float value, compared below with the newly mapped one.
                float floatValue = ((Number) obj).floatValue();
                DeltaQueueOwner owner = (DeltaQueueOwner) this.state;
                PendingDelta node = DeltaQueueOwner.poll(owner.queue);
                if (node != null) {
                    // The polled node is recorded on the owner before it is merged into the
                    // running delta.
                    owner.setTaken(node);
                    Ref.ObjectRef holder = (Ref.ObjectRef) this.source;
                    // The running delta is replaced by its merge with the polled node, so deltas
                    // accumulate across calls rather than being overwritten.
                    PendingDelta updated = ((PendingDelta) holder.element).merge(node);
                    holder.element = updated;
                    DeltaConverter converter = (DeltaConverter) this.scope;
                    float mapped = converter.toFloat(converter.toValue(updated.delta));
                    ((Ref.FloatRef) this.value).element = mapped;
                    ((Ref.BooleanRef) this.result).element = !FloatChecks.isZero(mapped - floatValue);
                }
                // false when the queue was empty; in that case none of the references are changed.
                return Boolean.valueOf(node != null);
        }
    }
}
