package unnamed

/**
 * Collects for a SuspendCollector.
 */
interface ScopeCollector {
    suspend fun collect(scope: CollectorScope)
}
