package unnamed

/**
 * The weight of a typeface the app creates.
 */
enum class TypefaceWeight {
    REGULAR,
    BOLD,
}
