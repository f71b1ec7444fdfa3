package unnamed

/**
 * Values stored under small int indices.
 */
abstract class ArrayMap {
    abstract val size: Int

    abstract operator fun set(index: Int, value: Any)
}
