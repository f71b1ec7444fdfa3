package se.synenia.media.reader.ui.view

/**
 * Whether what is connected to a scrolling list, such as the player bar, should hide or show.
 */
enum class ConnectedScrollVisibility {
    Hide,
    Show,
}
