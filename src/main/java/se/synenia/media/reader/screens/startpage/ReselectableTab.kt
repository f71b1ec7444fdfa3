package se.synenia.media.reader.screens.startpage

/**
 * A tab's fragment that acts when its tab is selected again.
 */
interface ReselectableTab {
    fun onReselected()
}
