package unnamed

import kotlin.reflect.jvm.internal.impl.types.TypeAttribute

@Suppress("UNCHECKED_CAST")
class AttributeSet(attributes: List<*>) : AttributeArrayOwner() {

    init {
        arrayMap = EmptyArrayMap
        for (attribute in attributes as List<TypeAttribute<*>>) {
            // Each kind of attribute has its own index, so attributes of different kinds are all kept.
            val index = keyRegistry.getId(attribute.key)
            // The count picks the storage: 0 means empty, 1 means a single OneElementArrayMap, and more
            // means an array map.
            when (arrayMap.size) {
                0 -> arrayMap = OneElementArrayMap(index, attribute)
                1 -> {
                    val single = arrayMap as OneElementArrayMap
                    val singleIndex = single.index
                    // The same key replaces the single entry, so the last attribute wins.
                    if (singleIndex == index) {
                        arrayMap = OneElementArrayMap(index, attribute)
                    } else {
                        // A second key moves the single entry into an array-backed map
                        val arrayMap = ArrayMapImpl()
                        // The array map starts with 20 slots and zero entries.
                        arrayMap.data = arrayOfNulls<Any>(20)
                        arrayMap.size = 0
                        this.arrayMap = arrayMap
                        arrayMap.set(singleIndex, single.value)
                        this.arrayMap.set(index, attribute)
                    }
                }
                else -> arrayMap.set(index, attribute)
            }
        }
    }

    companion object {
        @JvmField
        val keyRegistry = TypeAttributeRegistry()

        @JvmField
        val EMPTY = AttributeSet(emptyList<Any>())
    }
}
