package unnamed

/**
 * The ArrayMap without values; it cannot be written to.
 */
object EmptyArrayMap : ArrayMap() {
    override val size: Int get() = 0

    override fun set(index: Int, value: Any) = throw IllegalStateException("EmptyArrayMap is read-only")
}
