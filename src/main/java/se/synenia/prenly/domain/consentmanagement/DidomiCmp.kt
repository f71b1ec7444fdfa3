package se.synenia.prenly.domain.consentmanagement

/**
 * The Didomi consent platform: its notice, and the Didomi vendors and purposes of the app's
 * features and purposes.
 */
data class DidomiCmp(val config: Config) : Cmp {

    data class Config(
        val apiKey: String,
        val noticeId: String,
        val vendorIdsByFeature: Map<Cmp.Feature, List<String>>,
        val purposeIds: Map<Cmp.Purpose, String>,
    )
}
