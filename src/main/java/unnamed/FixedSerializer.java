package unnamed;

import java.util.List;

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
        F90.k(list, "typeArgumentsSerializers");
        return this.serializer;
    }

    public final boolean equals(Object obj) {
        if (obj instanceof FixedSerializer) {
            return F90.e(((FixedSerializer) obj).serializer, this.serializer);
        }
        return false;
    }

    public final int hashCode() {
        return this.serializer.hashCode();
    }
}
