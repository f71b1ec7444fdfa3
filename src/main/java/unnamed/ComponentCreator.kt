package unnamed

/**
 * Makes a component when it is first asked for.
 */
fun interface CreatorSource {
    fun create(): Any?
}

object ComponentCreator {
    @JvmStatic
    fun create(source: CreatorSource): Any? = source.create()
}
