package se.synenia.media.reader.screens.podcastbrowserpage

/**
 * One podcast channel of the browser.
 */
data class PodcastChannelItem(
    val slug: String,
    val title: String,
    val publication: String,
    val description: String,
    val imageUrl: String,
    val showPremiumLabel: Boolean,
)
