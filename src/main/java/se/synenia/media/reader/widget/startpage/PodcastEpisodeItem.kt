package se.synenia.media.reader.widget.startpage

import se.synenia.prenly.domain.model.PodcastEpisode

/**
 * One episode row of the podcast block, and what the app's player does with it.
 */
data class PodcastEpisodeItem(
    val episode: PodcastEpisode,
    val isPlaying: Boolean = false,
    val inPlaylist: Boolean = false,
)
