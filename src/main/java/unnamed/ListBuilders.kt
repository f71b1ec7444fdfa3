package unnamed

/**
 * Builds read-only lists.
 */
object ListBuilders {
    fun <T> listOf(items: Array<T>): List<T> = items.asList()
}
