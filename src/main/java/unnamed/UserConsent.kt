package unnamed

/**
 * The consent categories of the statistics service, by their ids in a user consent.
 */
enum class ConsentCategory(val id: String) {
    Functional("functional"),
    Analytical("analytical"),
    Marketing("marketing"),
}

/**
 * Whether the user granted each consent category; null when not asked.
 */
class ConsentCategories(@JvmField val analytical: Boolean?, @JvmField val functional: Boolean?, @JvmField val marketing: Boolean?)

/**
 * A user consent as it is built for the statistics service: granted per category id, vendor and purpose.
 */
class UserConsentBuilder(@JvmField val cmp: String) {
    @JvmField val categories = LinkedHashMap<String, Boolean?>()
    @JvmField val vendors = LinkedHashMap<String, Boolean>()
    @JvmField val purposes = LinkedHashMap<String, Boolean>()
    @JvmField var tcString: String? = null
}
