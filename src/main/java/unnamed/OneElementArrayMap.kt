package unnamed

/**
 * The ArrayMap of a single value; it cannot be written to.
 */
class OneElementArrayMap(@JvmField val index: Int, @JvmField val value: Any) : ArrayMap() {
    override val size: Int get() = 1

    override fun set(index: Int, value: Any) = throw IllegalStateException("OneElementArrayMap is read-only")
}
