/*
 * Shows the podcast browser as a whole activity whose only content is a compose view; callers
 * start it with the intent that podcastBrowserIntent builds.
 */
package se.synenia.media.reader.screens.podcastbrowserpage

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import org.koin.compose.viewmodel.koinViewModel
import se.synenia.media.reader.screens.podcastbrowserpage.view.PodcastBrowserScreen
import se.synenia.media.reader.ui.util.setContentWithKoin

/**
 * The podcast browser on its own, for a start page without a podcasts tab; Back closes it.
 */
class PodcastBrowserActivity : AppCompatActivity() {
    companion object {
        fun podcastBrowserIntent(context: Context) = Intent(context, PodcastBrowserActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ComposeView(this).apply {
            // integrated = true is passed here but not in the tab fragment; the theme view model
            // comes from Koin.
            setContentWithKoin { PodcastBrowserScreen(integrated = true, themeViewModel = koinViewModel()) }
        })
    }
}
