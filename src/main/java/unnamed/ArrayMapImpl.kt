package unnamed

/**
 * The ArrayMap of several values, kept in an array that grows to fit the highest index.
 */
class ArrayMapImpl : ArrayMap() {
    @JvmField
    var data: Array<Any?> = arrayOfNulls(20)

    override var size: Int = 0

    override fun set(index: Int, value: Any) {
        if (index >= data.size) {
            data = data.copyOf(maxOf(index + 1, data.size * 2))
        }
        if (data[index] == null) {
            size++
        }
        data[index] = value
    }
}
