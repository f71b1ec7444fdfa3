package se.synenia.media.reader.screens.podcastdetails

import kotlin.time.Duration
import org.joda.time.LocalDate

/**
 * One episode row of a channel page. The audio URL stays empty until the player asks for it.
 */
data class PodcastEpisodeItem(
    val id: String,
    val date: LocalDate,
    val duration: Duration,
    val title: String,
    val loadedOn: LocalDate,
    val description: String,
    val showPremiumLabel: Boolean,
    val imageUrl: String,
    val audioUrl: String,
    val isPlaying: Boolean = false,
    val inPlaylist: Boolean = false,
)
