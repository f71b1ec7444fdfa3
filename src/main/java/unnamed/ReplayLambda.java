package unnamed;

import java.io.Serializable;

public final class ReplayLambda extends ti0 implements zY {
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
                N2 resultCallback = new N2((iw0) this.result, 0);
                C2 resultContract = (C2) this.scope;
                M2 registry = (M2) this.source;
                L2 launcher = registry.c((String) this.value, resultContract, resultCallback);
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
                    BT0 holder = (BT0) this.source;
                    Bu0 updated = ((Bu0) holder.a).a(node);
                    holder.a = updated;
                    E11 converter = (E11) this.scope;
                    float mapped = converter.f(converter.d(updated.a));
                    ((yT0) this.value).a = mapped;
                    ((xT0) this.result).a = !Au0.a(mapped - floatValue);
                }
                return Boolean.valueOf(node != null);
        }
    }
}
