package unnamed

/**
 * Keeps attributes in an ArrayMap under the index of their key.
 */
abstract class AttributeArrayOwner {
    @JvmField
    var arrayMap: ArrayMap = EmptyArrayMap
}
