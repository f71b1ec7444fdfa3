/*
 * A contextual provider that returns the same KSerializer whatever type-argument serializers are
 * given; two instances are equal when their serializers are equal.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;

public final class FixedSerializer extends ContextualProvider {
    public final KSerializer serializer;

    public FixedSerializer(KSerializer serializer) {
        this.serializer = serializer;
    }

    @Override // unnamed.ContextualProvider
    public final KSerializer invoke(List list) {
        // The list must be non-null but is otherwise ignored.
        Intrinsics.checkNotNullParameter(list, "typeArgumentsSerializers");
        return this.serializer;
    }

    public final boolean equals(Object other) {
        if (other instanceof FixedSerializer) {
            return Intrinsics.areEqual(((FixedSerializer) other).serializer, this.serializer);
        }
        return false;
    }

    public final int hashCode() {
        // Kept in line with equals: equal serializers give equal hash codes.
        return this.serializer.hashCode();
    }
}
