package se.synenia.media.reader.screens.podcastbrowserpage

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

/**
 * Placeholder for the podcast browser (issue 12 brings it).
 */
class PodcastBrowserActivity : AppCompatActivity() {
    companion object {
        fun podcastBrowserIntent(context: Context) = Intent(context, PodcastBrowserActivity::class.java)
    }
}
