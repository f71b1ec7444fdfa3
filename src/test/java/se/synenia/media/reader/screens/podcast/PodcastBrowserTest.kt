package se.synenia.media.reader.screens.podcast

import android.app.Application
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import se.synenia.media.reader.activity.SyneniaReaderApplication
import se.synenia.media.reader.screens.podcastbrowserpage.PodcastBrowserActivity
import se.synenia.media.reader.screens.podcastdetails.PodcastDetailsActivity
import se.synenia.media.reader.screens.podcastdetails.PodcastDetailsArgs
import se.synenia.media.reader.utils.Preferences
import stubs.backend.BackendStandIn

/**
 * J19: the podcast browser lists the backend's podcasts and opens the tapped one's channel page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SyneniaReaderApplication::class)
class PodcastBrowserTest {

    private val backend = BackendStandIn.start().also { Preferences.setBackendUrl(it.url()) }

    @get:Rule
    val compose = createAndroidComposeRule<PodcastBrowserActivity>()

    @After
    fun tearDown() {
        stopKoin()
        backend.close()
    }

    @Test
    fun listsThePodcastsAndOpensTheTappedOne() {
        // The list arrives from a backend call on another thread, so the test polls until the
        // first title is in the semantics tree instead of asserting at once.
        compose.waitFor { compose.onAllNodesWithText("Coast Talk").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Long Reads Aloud").assertExists()

        compose.onNodeWithText("Coast Talk").performClick()
        compose.waitForIdle()

        val application = shadowOf(ApplicationProvider.getApplicationContext<Application>())
        // Robolectric keeps every started intent; the sequence drains them until it meets the
        // details activity, skipping any started earlier, and first() throws if none matches.
        val started = generateSequence { application.nextStartedActivity }
            .first { it.component?.className == PodcastDetailsActivity::class.java.name }
        val args = started.getParcelableExtra(PodcastDetailsActivity.ARG_PODCAST, PodcastDetailsArgs::class.java)!!
        assertEquals("coast-talk", args.slug)
        assertEquals("Coast Talk", args.title)
    }
}
