package se.synenia.media.reader.screens.archive

import androidx.fragment.app.Fragment

/**
 * Placeholder for the archive tab (issue 13 brings it).
 */
class ArchiveFragment : Fragment() {
    interface ArchiveFragmentListener {
        fun onOpenLoginPageButtonClicked()
    }
}
