package unnamed

/**
 * The consent the app reports to the statistics service: the consent platform, its purposes and vendors, the
 * categories and the platform's consent string.
 */
data class ConsentReport(
    @JvmField val cmp: String,
    @JvmField val vendors: Map<String, Boolean?>?,
    @JvmField val purposes: Map<String, Boolean?>?,
    @JvmField val categories: ConsentCategories?,
    @JvmField val tcString: String?,
)

/**
 * The consent an event was reported under: the platform and what it granted per category id, vendor and purpose,
 * and its consent string.
 */
data class ConsentDetails(
    val cmp: String,
    val categories: Map<String, Boolean?>,
    val vendors: Map<String, Boolean>,
    val purposes: Map<String, Boolean>,
    val tcString: String?,
)
