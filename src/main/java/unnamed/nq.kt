package unnamed

/**
 * Collects for a SuspendCollector.
 */
interface nq {
    suspend fun c(scope: uM0)
}
