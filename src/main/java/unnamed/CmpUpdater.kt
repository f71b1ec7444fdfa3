package unnamed

import se.synenia.prenly.domain.consentmanagement.Cmp
import se.synenia.prenly.domain.consentmanagement.DidomiCmp
import se.synenia.prenly.domain.consentmanagement.PrenlyCmp
import se.synenia.prenlyapi.api.model.appconfig.AppConfigurationTO

/**
 * Passes the consent platform of a new app configuration on: the setting "cmp" names it ("didomi",
 * "prenly" or "none"), "cmp_didomi" holds the Didomi notice (api_key, notice_id, vendor_ids by
 * feature, purpose_ids by purpose) and "cmp_prenly_purposes" the purposes the app's own platform
 * asks about.
 */
class CmpUpdater {

    fun update(configuration: AppConfigurationTO?): Cmp? {
        val settings = configuration?.settings ?: return null
        return when (settings["cmp"]) {
            "didomi" -> (settings["cmp_didomi"] as Map<*, *>).let { didomi ->
                DidomiCmp(
                    DidomiCmp.Config(
                        apiKey = didomi["api_key"].toString(),
                        noticeId = didomi["notice_id"].toString(),
                        vendorIdsByFeature = Cmp.Feature.entries.associateWith { feature ->
                            ((didomi["vendor_ids"] as Map<*, *>)[feature.name.lowercase()] as List<*>? ?: emptyList<Any>())
                                .map { it.toString() }
                        },
                        purposeIds = Cmp.Purpose.entries.mapNotNull { purpose ->
                            (didomi["purpose_ids"] as Map<*, *>)[purpose.id]?.let { purpose to it.toString() }
                        }.toMap(),
                    )
                )
            }
            "prenly" -> PrenlyCmp((settings["cmp_prenly_purposes"] as List<*>).map { id ->
                Cmp.Purpose.entries.first { it.id == id }
            })
            else -> null
        }
    }
}
