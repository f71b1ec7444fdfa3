@file:OptIn(ExperimentalUuidApi::class)

package unnamed

import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid
import org.json.JSONObject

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
 * and its consent string; id is the row it is stored under unless the store has a row with its values.
 */
data class ConsentDetails(
    @JvmField val cmp: String,
    @JvmField val categories: Map<String, Boolean?>,
    @JvmField val vendors: Map<String, Boolean>,
    @JvmField val purposes: Map<String, Boolean>,
    @JvmField val tcString: String?,
    @JvmField val id: Uuid = Uuid.random(),
) {
    /** The grants as the store keeps them: JSON objects of id to granted. */
    @JvmField val prenlyPurposeGrants = JSONObject(categories).toString()
    @JvmField val cmpPurposeGrants = JSONObject(purposes).toString()
    @JvmField val cmpVendorGrants = JSONObject(vendors).toString()
}
