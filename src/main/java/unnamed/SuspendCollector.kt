/*
 * Wraps a collector as a suspend function that forwards each scope to it.
 */
package unnamed

class SuspendCollector(@JvmField val owner: ScopeCollector) : suspend (CollectorScope) -> Unit {
    override suspend fun invoke(scope: CollectorScope) {
        owner.collect(scope)
    }
}
