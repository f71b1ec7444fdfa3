/*
 * Raises a SerializationException, naming the class by its simple name, when no serializer is
 * registered for it.
 */
package unnamed;

import kotlin.reflect.KClass;
import kotlinx.serialization.SerializationException;

/**
 * Failures of serializer lookups.
 */
public final class SerializerLookups {
    public static void serializerNotRegistered(KClass type) {
        throw new SerializationException("Serializer for class '" + type.getSimpleName() + "' is not found in the serializers module.");
    }
}
