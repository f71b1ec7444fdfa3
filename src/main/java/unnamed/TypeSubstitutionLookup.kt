/*
 * Supplies type projections during type substitution in two ways chosen by kind: kind 0 replaces
 * each listed type parameter with a star projection, and any other kind reads projections from a
 * map. Only kind 1 turns off captured-type approximation and reports emptiness from its map; the
 * other kinds keep the superclass behavior for both.
 */
package unnamed

import java.util.ArrayList
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlin.reflect.jvm.internal.impl.types.TypeConstructorSubstitution
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.TypeUtils

/**
 * Kind 0 star-projects the type parameters listed in [source];
 * kind 1 looks projections up in the map held by [source].
 */
class TypeSubstitutionLookup(
    @JvmField val source: Any?,
    @JvmField val kind: Int,
) : TypeConstructorSubstitution() {

    override fun approximateCapturedTypes(): Boolean = when (kind) {
        1 -> false
        else -> super.approximateCapturedTypes()
    }

    override fun isEmpty(): Boolean = when (kind) {
        1 -> (source as Map<*, *>).isEmpty()
        else -> super.isEmpty()
    }

    override fun get(key: TypeConstructor): TypeProjection? = when (kind) {
        // A constructor not in the list gets null, meaning no substitution; a listed one must have
        // a type parameter as its declaration, or the cast fails.
        0 -> if ((source as ArrayList<*>).contains(key)) TypeUtils.makeStarProjection(key.declarationDescriptor as TypeParameterDescriptor) else null
        else -> (source as Map<*, *>)[key] as TypeProjection?
    }
}
