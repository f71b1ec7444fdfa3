package se.synenia.media.reader.screens.titlesoverview

import androidx.fragment.app.Fragment

/**
 * Placeholder for the titles overview tab (issue 14 brings it).
 */
class TitlesOverviewFragment : Fragment() {
    fun launchOpenTitle(titleId: Int) = Unit
}
