// Shell: stands in for the staged src/main/java file at this path until that file compiles.
package se.synenia.media.reader.screens.podcastdetails

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

class PodcastDetailsActivity : AppCompatActivity() {
    companion object {
        fun podcastDetailsIntent(context: Context, podcastSlug: String) = Intent(context, PodcastDetailsActivity::class.java)

        fun startPodcastDetailsActivity(context: Context, podcastSlug: String) =
            context.startActivity(podcastDetailsIntent(context, podcastSlug))
    }
}
