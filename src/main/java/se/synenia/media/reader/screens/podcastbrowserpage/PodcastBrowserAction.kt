package se.synenia.media.reader.screens.podcastbrowserpage

/**
 * What the user does on the podcast browser.
 */
sealed interface PodcastBrowserAction {
    data class ItemClicked(val channel: PodcastChannelItem) : PodcastBrowserAction
    data object BackPressed : PodcastBrowserAction
    data object Refresh : PodcastBrowserAction
    data class ScreenScrolled(val hidden: Boolean) : PodcastBrowserAction
}
