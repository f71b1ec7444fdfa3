package unnamed;

import kotlin.Unit;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

/**
 * The serializer SerializerProvider hands out: that of a model without properties.
 */
public final class ModelSerializer {
    public static final KSerializer INSTANCE = BuiltinSerializersKt.serializer(Unit.INSTANCE);
}
