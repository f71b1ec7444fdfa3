package se.synenia.media.reader.screens.podcastepisode

/**
 * The episode of an episode page once loaded, and whether the player bar shows.
 */
data class PodcastEpisodeState(
    val episode: PodcastEpisodeItem? = null,
    val loading: Boolean = false,
    val showMediaPlayer: Boolean = false,
)
