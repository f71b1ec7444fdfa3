/*
 * Builds the podcast start page component on a bare activity against a local test backend, waits
 * for its episode titles to load, taps one and checks the episode page it starts. The backend URL
 * is stored as the test instance is made, before the component sends any request; Koin is stopped
 * and the backend closed after the test. texts walks the view tree depth-first and keeps only
 * shown episode title views, so its order is the on-screen order.
 */
package se.synenia.media.reader.widget

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import se.synenia.media.reader.activity.SyneniaReaderApplication
import se.synenia.media.reader.screens.podcastepisode.PodcastEpisodeActivity
import se.synenia.media.reader.utils.Preferences
import se.synenia.media.reader.widget.startpage.PodcastStartPageComponent
import se.synenia.media.reader.widget.startpage.StartPageView
import se.synenia.prenly.domain.model.PodcastEpisode
import se.synenia.prenly.domain.model.startpage.PodcastStartPageComponentParams
import stubs.backend.BackendStandIn

/**
 * J22: the podcast block of the start page shows the episodes the backend gives its component,
 * and a tapped one opens its episode page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SyneniaReaderApplication::class)
class PodcastStartPageComponentTest {

    private val backend = BackendStandIn.start().also { Preferences.setBackendUrl(it.url()) }

    @After
    fun tearDown() {
        stopKoin()
        backend.close()
    }

    @Test
    fun showsTheComponentsEpisodesAndOpensTheTappedOne() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val page = FrameLayout(activity)
        activity.setContentView(page)
        // The component is created with id 4 and default params, and its view hangs under a
        // FrameLayout in a real window so isShown can be true.
        page.addView(PodcastStartPageComponent(4, PodcastStartPageComponentParams()).create(activity, page, StartPageView(activity), null, "start"))

        // Episodes arrive asynchronously, so the main looper is idled every 20 ms until three
        // titles show or 10 seconds pass; the assertion then reports any shortfall.
        val end = System.currentTimeMillis() + 10_000
        while (texts(page).size < 3 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(listOf("Lighthouse keepers", "Ferry stories", "First episode"), texts(page).map { it.text.toString() })

        (texts(page)[1].parent.parent as View).performClick()
        // The started intent is read from the application's shadow.
        val started = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        assertEquals(PodcastEpisodeActivity::class.java.name, started.component?.className)
        // The episode travels as a parcelable extra and the podcast id as a string extra.
        val episode = started.getParcelableExtra(PodcastEpisodeActivity.ARG_PODCAST_EPISODE, PodcastEpisode::class.java)!!
        assertEquals("ferry-stories", episode.slug)
        assertEquals("coast-talk", started.getStringExtra(PodcastEpisodeActivity.ARG_PODCAST_ID))
    }

    /**
     * Recurses into every child of a ViewGroup; views that are neither a TextView nor a group add
     * nothing.
     */
    private fun texts(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view).filter { it.id == se.synenia.media.reader.R.id.episode_title && it.isShown }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
