package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * Handles null itself, so the wrapped serializer only ever receives non-null values.
 */
public final class NullableSerializer implements KSerializer {
    public final KSerializer serializer;
    public final NullableSerialDescriptor descriptor;

    public NullableSerializer(KSerializer serializer) {
        Intrinsics.checkNotNullParameter(serializer, "serializer");
        this.serializer = serializer;
        this.descriptor = new NullableSerialDescriptor(serializer.getDescriptor());
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        if (decoder.w()) {
            return decoder.q(this.serializer);
        }
        return null;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return this.descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        // A non-null value goes to the wrapped serializer; null takes a separate encoder call.
        if (obj != null) {
            encoder.f(this.serializer, obj);
        } else {
            encoder.d();
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || NullableSerializer.class != obj.getClass()) {
            return false;
        }
        // Equality depends only on the wrapped serializer, which keeps it consistent with hashCode
        // below.
        return Intrinsics.areEqual(this.serializer, ((NullableSerializer) obj).serializer);
    }

    @Override
    public final int hashCode() {
        return this.serializer.hashCode();
    }
}
