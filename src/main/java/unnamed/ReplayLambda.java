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

    /**
     * Parameter order differs from field order, and each field's expected type depends on kind.
     */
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
                // obj is unused. The launcher is stored in the holder before the O2 wrapping that
                // holder is returned.
                N2 resultCallback = new N2((State) this.result, 0);
                ResultContract resultContract = (ResultContract) this.scope;
                M2 registry = (M2) this.source;
                F2 launcher = registry.c((String) this.value, resultContract, resultCallback);
                G2 launcherHolder = (G2) this.state;
                launcherHolder.a = launcher;
                return new O2(launcherHolder, 0);
            default:
                // Returns true only when a node is found; holder, value and result are written
                // only in that case.
                float floatValue = ((Number) obj).floatValue();
                gI owner = (gI) this.state;
                Bu0 node = gI.f((El) owner.f);
                if (node != null) {
                    owner.g(node);
                    Ref.ObjectRef holder = (Ref.ObjectRef) this.source;
                    Bu0 updated = ((Bu0) holder.element).a(node);
                    holder.element = updated;
                    E11 converter = (E11) this.scope;
                    float mapped = converter.f(converter.d(updated.a));
                    ((Ref.FloatRef) this.value).element = mapped;
                    ((Ref.BooleanRef) this.result).element = !Au0.a(mapped - floatValue);
                }
                return Boolean.valueOf(node != null);
        }
    }
}
