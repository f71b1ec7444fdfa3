/*
 * A closed set of five actions: play, pause, queue and unqueue an episode, plus a scroll event
 * carrying its direction.
 */
package se.synenia.media.reader.screens.podcastepisode

sealed interface PodcastEpisodeAction {
    data object PlayEpisode : PodcastEpisodeAction
    data object PauseEpisode : PodcastEpisodeAction
    data object QueueEpisode : PodcastEpisodeAction
    data object RemoveQueuedEpisode : PodcastEpisodeAction
    data class ScreenScrolled(val isScrollingDown: Boolean) : PodcastEpisodeAction
}
