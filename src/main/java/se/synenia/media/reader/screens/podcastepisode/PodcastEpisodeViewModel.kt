package se.synenia.media.reader.screens.podcastepisode

import androidx.lifecycle.ViewModel
import se.synenia.prenly.domain.model.PodcastEpisode

/**
 * The state of a podcast episode page.
 */
class PodcastEpisodeViewModel(
    private val podcastId: String,
    private val podcastName: String,
    private val coverImageUrl: String,
    private val episodeId: String,
    private val episode: PodcastEpisode,
    private val dependency: Any,
) : ViewModel()
