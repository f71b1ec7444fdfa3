package unnamed;

import java.util.List;
import kotlin.reflect.KClass;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.modules.SerializersModuleCollector;

/**
 * Subclasses look up serializers for a class, from a list of type-argument serializers or from a single value.
 */
public abstract class CallFactory {

	public abstract void initialize(SerializersModuleCollector callBuilder);

	public abstract KSerializer createCallList(KClass callScope, List list);

	public abstract KSerializer createCallObject(KClass callScope, Object value);
}
