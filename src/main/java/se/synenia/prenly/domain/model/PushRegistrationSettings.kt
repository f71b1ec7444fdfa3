package se.synenia.prenly.domain.model

/**
 * The push settings of this device: whether pushes are on, in which language, which topics are
 * subscribed to, and which titles' new issues a push downloads.
 */
data class PushRegistrationSettings(
    val enabled: Boolean,
    val language: String?,
    val topics: List<Topic>,
    val automaticDownloadTitleIds: List<Int>,
) {
    data class Topic(val id: Int, val name: String, val subscribed: Boolean)
}
