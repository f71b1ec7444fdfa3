package unnamed;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Returns the same serializer whatever type arguments are supplied; equality and hash follow the
 * wrapped serializer only.
 */
public final class FixedSerializer extends Qz {
    public final Eg0 serializer;

    public FixedSerializer(Eg0 serializer) {
        this.serializer = serializer;
    }

    @Override // unnamed.Qz
    public final Eg0 a(List list) {
        Intrinsics.checkNotNullParameter(list, "typeArgumentsSerializers");
        return this.serializer;
    }

    public final boolean equals(Object obj) {
        if (obj instanceof FixedSerializer) {
            return Intrinsics.areEqual(((FixedSerializer) obj).serializer, this.serializer);
        }
        return false;
    }

    public final int hashCode() {
        return this.serializer.hashCode();
    }
}
