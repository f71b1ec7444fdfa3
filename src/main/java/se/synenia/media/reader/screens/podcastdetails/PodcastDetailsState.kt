package se.synenia.media.reader.screens.podcastdetails

/**
 * A podcast channel with the episodes loaded so far, what of them the player has, and whether the
 * player bar shows.
 */
data class PodcastDetailsState(
    val podcastId: String,
    val title: String,
    val publication: String,
    val description: String,
    val imageUrl: String = "",
    val showPremiumLabel: Boolean = false,
    val isLatestEpisodePlaying: Boolean = false,
    val episodes: List<PodcastEpisodeItem> = emptyList(),
    val hasMoreEpisodes: Boolean = true,
    val loadingEpisodes: Boolean = false,
    val showMediaPlayer: Boolean = false,
)
