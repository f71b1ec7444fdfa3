package unnamed

@Suppress("UNCHECKED_CAST")
class AttributeSet(attributes: List<*>) : id() {

    init {
        a = JM.a
        for (attribute in attributes as List<L8>) {
            // The index depends only on L8::class, so every attribute gets the same index.
            val index = keyRegistry.D(L8::class)
            // The count picks the storage: 0 means empty, 1 means a single pC0, and more means an
            // array map.
            when (a.f()) {
                0 -> a = pC0(index, attribute)
                1 -> {
                    val single = a as pC0
                    val singleIndex = single.b
                    // The same key replaces the single entry, so the last attribute wins.
                    if (singleIndex == index) {
                        a = pC0(index, attribute)
                    } else {
                        // A second key moves the single entry into an array-backed map
                        val arrayMap = ec()
                        // The array map starts with 20 slots and zero entries.
                        arrayMap.a = arrayOfNulls<Any>(20)
                        arrayMap.b = 0
                        a = arrayMap
                        arrayMap.g(singleIndex, single.a)
                        a.g(index, attribute)
                    }
                }
                else -> a.g(index, attribute)
            }
        }
    }

    companion object {
        @JvmField
        val keyRegistry = nJ0(21)

        @JvmField
        val EMPTY = AttributeSet(SM.a)
    }
}
