package se.synenia.media.reader.screens.podcastepisode

import androidx.annotation.StringRes

/**
 * What the episode page asks its host to do once.
 */
sealed interface PodcastEpisodeSideEffect {
    data object Authenticate : PodcastEpisodeSideEffect
    data class ShowError(@StringRes val textRes: Int) : PodcastEpisodeSideEffect
}
