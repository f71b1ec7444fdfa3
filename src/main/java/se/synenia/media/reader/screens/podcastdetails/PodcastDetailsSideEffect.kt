/*
 * One-shot requests from the podcast channel page to its host, posted as Orbit side effects
 * instead of being kept in state.
 */
package se.synenia.media.reader.screens.podcastdetails

import androidx.annotation.StringRes
import se.synenia.prenly.domain.model.PodcastEpisode

/**
 * What the channel page asks its host to do once.
 */
sealed interface PodcastDetailsSideEffect {
    /**
     * episode is null when the id is not among the episodes loaded so far.
     */
    data class OpenEpisodeScreen(
        val podcastId: String,
        val podcastTitle: String,
        val podcastCoverImageUrl: String?,
        val episodeId: String,
        val episode: PodcastEpisode?,
    ) : PodcastDetailsSideEffect

    data object Authenticate : PodcastDetailsSideEffect
    data class ShowError(@StringRes val textRes: Int) : PodcastDetailsSideEffect
}
