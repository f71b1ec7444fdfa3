package se.synenia.media.reader.screens.podcastbrowserpage

/**
 * The podcast channels the browser lists, and whether it is loading them.
 */
data class PodcastBrowserState(
    val loading: Boolean = false,
    val podcastChannels: List<PodcastChannelItem> = emptyList(),
)
