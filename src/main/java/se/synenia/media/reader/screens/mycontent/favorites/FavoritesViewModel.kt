package se.synenia.media.reader.screens.mycontent.favorites

import androidx.lifecycle.ViewModel

/**
 * The state of the favourites list.
 */
class FavoritesViewModel(private val dependency: Any) : ViewModel()
