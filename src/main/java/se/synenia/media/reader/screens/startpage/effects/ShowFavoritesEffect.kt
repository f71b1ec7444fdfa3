package se.synenia.media.reader.screens.startpage.effects

/**
 * Asks whether to move the favourite titles kept on this device to the user's account.
 */
data class ShowFavoritesEffect(val newFavoritesCount: Int)
