package se.synenia.media.reader.screens.podcastbrowserpage

import androidx.fragment.app.Fragment

/**
 * Placeholder for the podcasts tab (issue 12 brings it).
 */
class PodcastBrowserFragment : Fragment()
