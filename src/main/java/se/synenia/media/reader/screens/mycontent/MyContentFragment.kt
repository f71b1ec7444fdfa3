package se.synenia.media.reader.screens.mycontent

import androidx.fragment.app.Fragment

/**
 * Placeholder for the my content tab (issue 14 brings it).
 */
class MyContentFragment : Fragment()
