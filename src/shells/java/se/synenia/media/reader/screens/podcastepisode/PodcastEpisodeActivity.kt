// Shell: stands in for the staged src/main/java file at this path until that file compiles.
package se.synenia.media.reader.screens.podcastepisode

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import se.synenia.prenly.domain.model.PodcastEpisode

class PodcastEpisodeActivity : AppCompatActivity() {
    companion object {
        fun podcastEpisodeIntent(context: Context, podcastId: String, podcastName: String?, podcastCoverUrl: String?,
                                 podcastEpisodeSlug: String, podcastEpisode: PodcastEpisode?) =
            Intent(context, PodcastEpisodeActivity::class.java)
    }
}
