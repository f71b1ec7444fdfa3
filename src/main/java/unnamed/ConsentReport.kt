@file:OptIn(ExperimentalUuidApi::class)

package unnamed

import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

/**
 * The consent an event was reported under: the platform and its grants, as JSON objects of id to
 * granted, and the platform's consent string; id is the row it is stored under unless the store has
 * a row with its values.
 */
data class ConsentReport(
    @JvmField val cmp: String,
    @JvmField val prenlyPurposeGrants: String?,
    @JvmField val cmpPurposeGrants: String?,
    @JvmField val cmpVendorGrants: String?,
    @JvmField val tcString: String?,
    @JvmField val id: Uuid = Uuid.random(),
)
