package se.synenia.media.reader.screens.podcastdetails

/**
 * What the user does on a podcast channel page. The play and queue actions carry what the player
 * needs of the episode.
 */
sealed interface PodcastDetailsAction {
    data class ScreenScrolled(val hidden: Boolean) : PodcastDetailsAction
    data object PlayLatestEpisode : PodcastDetailsAction
    data object PauseLatestEpisode : PodcastDetailsAction
    data object LoadMoreEpisodes : PodcastDetailsAction
    data class OpenEpisodeScreen(val episodeId: String) : PodcastDetailsAction
    data class PauseEpisode(val episodeId: String) : PodcastDetailsAction
    data class PlayEpisode(val id: String, val audioUrl: String, val title: String, val durationSeconds: Int) : PodcastDetailsAction
    data class QueueEpisode(val id: String, val audioUrl: String, val title: String, val durationSeconds: Int) : PodcastDetailsAction
    data class RemoveQueuedEpisode(val id: String) : PodcastDetailsAction
}
