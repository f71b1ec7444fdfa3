package unnamed

import java.util.ArrayList

/**
 * Kind 0 star-projects the type parameters listed in [source];
 * kind 1 looks projections up in the map held by [source].
 */
class TypeSubstitutionLookup(
    @JvmField val source: Any?,
    @JvmField val kind: Int,
) : uk1() {

    override fun a(): Boolean = when (kind) {
        1 -> false
        else -> super.a()
    }

    override fun e(): Boolean = when (kind) {
        // Kind 1 counts as empty exactly when its map has no entries.
        1 -> (source as Map<*, *>).isEmpty()
        else -> super.e()
    }

    override fun g(key: sk1): Wk1? = when (kind) {
        // Kind 0 answers only for listed parameters, and any other key gives null.
        0 -> if ((source as ArrayList<*>).contains(key)) kl1.j(key.a() as Ok1) else null
        else -> (source as Map<*, *>)[key] as Wk1?
    }
}
