package se.synenia.media.reader.screens.podcastbrowserpage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import org.koin.compose.viewmodel.koinViewModel
import se.synenia.media.reader.screens.podcastbrowserpage.view.PodcastBrowserScreen
import se.synenia.media.reader.ui.util.setContentWithKoin

/**
 * The podcasts tab: the podcast browser, without a back button as the start page handles back.
 */
class PodcastBrowserFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).apply {
            setContentWithKoin { PodcastBrowserScreen(themeViewModel = koinViewModel()) }
        }
}
