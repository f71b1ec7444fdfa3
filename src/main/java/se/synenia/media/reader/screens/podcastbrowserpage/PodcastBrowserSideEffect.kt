package se.synenia.media.reader.screens.podcastbrowserpage

import androidx.annotation.StringRes

/**
 * What the podcast browser asks its host to do once.
 */
sealed interface PodcastBrowserSideEffect {
    data class OpenPodcast(val podcast: PodcastChannelItem) : PodcastBrowserSideEffect
    data class ShowError(@StringRes val textRes: Int) : PodcastBrowserSideEffect
    data object BackPressed : PodcastBrowserSideEffect
}
