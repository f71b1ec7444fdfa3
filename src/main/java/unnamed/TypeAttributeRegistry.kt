package unnamed

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.jvm.internal.impl.types.TypeAttribute
import kotlin.reflect.jvm.internal.impl.util.TypeRegistry

/**
 * Gives each kind of type attribute its index in an AttributeSet.
 */
class TypeAttributeRegistry : TypeRegistry<TypeAttribute<*>, TypeAttribute<*>>() {
    override fun customComputeIfAbsent(
        map: ConcurrentHashMap<String, Int>,
        key: String,
        compute: (String) -> Int,
    ): Int = map.getOrPut(key) { compute(key) }
}
