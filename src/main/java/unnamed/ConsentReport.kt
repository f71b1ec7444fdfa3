package unnamed

/**
 * The consent an event was reported under: the platform and its grants, as JSON objects of id to
 * granted, and the platform's consent string.
 */
data class ConsentReport(
    val cmp: String,
    val prenlyPurposeGrants: String?,
    val cmpPurposeGrants: String?,
    val cmpVendorGrants: String?,
    val tcString: String?,
)
