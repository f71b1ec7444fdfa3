package unnamed

/**
 * The values sent with every event of a consenting user: the user's id and customer number.
 */
data class GlobalEventData(val primaryValue: String?, val secondaryValue: String?)
