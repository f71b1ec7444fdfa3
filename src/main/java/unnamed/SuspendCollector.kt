package unnamed

class SuspendCollector(@JvmField val owner: nq) : suspend (uM0) -> Unit {
    override suspend fun invoke(scope: uM0) {
        // Each call is delegated to owner with the same scope.
        owner.c(scope)
    }
}
