package unnamed;

import java.util.List;
import kotlinx.serialization.KSerializer;

/**
 * Provides the serializer registered for contextual serialization of a class, given the serializers of its type
 * arguments.
 */
public abstract class ContextualProvider {
    public abstract KSerializer invoke(List typeArgumentsSerializers);
}
