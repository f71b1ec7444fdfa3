package se.synenia.media.reader.screens.podcastepisode

import kotlin.time.Duration
import org.joda.time.LocalDate

/**
 * The episode an episode page shows, and what the app's player does with it.
 */
data class PodcastEpisodeItem(
    val id: String,
    val date: LocalDate,
    val duration: Duration,
    val title: String,
    val publicationName: String,
    val description: String,
    val imageUrl: String,
    val mediaUrl: String,
    val showPremiumLabel: Boolean,
    val isPlaying: Boolean = false,
    val inPlaylist: Boolean = false,
)
