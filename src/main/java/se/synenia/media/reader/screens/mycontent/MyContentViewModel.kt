package se.synenia.media.reader.screens.mycontent

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/**
 * The state of the my-content screen: the tab shown, kept when the screen is made again.
 */
class MyContentViewModel(private val savedStateHandle: SavedStateHandle) : ViewModel() {

    var selectedTab: Int
        get() = savedStateHandle[SELECTED_TAB] ?: 0
        set(value) {
            savedStateHandle[SELECTED_TAB] = value
        }

    private companion object {
        const val SELECTED_TAB = "selected_tab"
    }
}
