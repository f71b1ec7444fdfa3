// Shell: stands in for the staged src/main/java file at this path until that file compiles.
package se.synenia.media.reader.activity;

import androidx.appcompat.app.AppCompatActivity;

import se.synenia.media.reader.screens.podcastbrowserpage.PodcastBrowserActivity;

public class StartPageActivity extends AppCompatActivity {

    public void openPodcastBrowser() {
        startActivity(PodcastBrowserActivity.Companion.podcastBrowserIntent(this));
    }
}
