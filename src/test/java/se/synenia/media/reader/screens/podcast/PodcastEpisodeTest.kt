package se.synenia.media.reader.screens.podcast

import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import se.synenia.media.reader.activity.SyneniaReaderApplication
import se.synenia.media.reader.screens.podcastepisode.PodcastEpisodeAction
import se.synenia.media.reader.screens.podcastepisode.PodcastEpisodeActivity
import se.synenia.media.reader.screens.podcastepisode.PodcastEpisodeSideEffect
import se.synenia.media.reader.screens.podcastepisode.PodcastEpisodeViewModel
import se.synenia.media.reader.utils.Preferences
import se.synenia.prenly.domain.model.PodcastEpisode
import stubs.backend.BackendStandIn

/**
 * J21: a podcast episode page loads the episode its ids name, and a premium episode asks a user
 * who is not logged in to log in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SyneniaReaderApplication::class)
class PodcastEpisodeTest {

    private val backend = BackendStandIn.start().also { Preferences.setBackendUrl(it.url()) }
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun tearDown() {
        stopKoin()
        backend.close()
    }

    @Test
    fun showsTheEpisodeItsIdsName() {
        // Only the podcast slug and the episode slug are set; the other arguments are null, so the
        // episode text can only come from the backend.
        val intent = PodcastEpisodeActivity.podcastEpisodeIntent(context, "coast-talk", null, null, "ferry-stories", null)
        ActivityScenario.launch<PodcastEpisodeActivity>(intent).use {
            compose.waitFor { compose.onAllNodesWithText("Tales from the crossing.").fetchSemanticsNodes().isNotEmpty() }
            // The logged request must name both slugs in the episode path; the query after the
            // question mark is not compared.
            assertTrue(backend.requests().any { it.startsWith("GET /api/podcasts/coast-talk/episodes/ferry-stories?") })
        }
    }

    @Test
    fun playingAPremiumEpisodeAsksToLogIn() {
        val viewModel = KoinJavaComponent.get<PodcastEpisodeViewModel>(PodcastEpisodeViewModel::class.java) {
            // The last argument is cast so Koin gets a typed null for the episode instead of an
            // untyped one.
            parametersOf("long-reads", null, null, "a-night-at-the-lighthouse", null as PodcastEpisode?)
        }
        // The collector starts before any action so it is already waiting when the side effect is
        // emitted; first() completes the Deferred with it.
        val sideEffect = CoroutineScope(Dispatchers.Default).async { viewModel.container.sideEffectFlow.first() }
        // The episode must have been loaded from the backend before PlayEpisode is sent.
        compose.waitFor { viewModel.state.value.episode != null }

        viewModel.onAction(PodcastEpisodeAction.PlayEpisode)
        compose.waitFor { sideEffect.isCompleted }
        // The Deferred has already completed, so runBlocking returns its value at once.
        assertEquals(PodcastEpisodeSideEffect.Authenticate, runBlocking { sideEffect.await() })
    }

    @Test
    fun launchWithoutThePodcastCloses() {
        // Only the episode id is given and no podcast, so the activity finishes during launch.
        val intent = Intent(context, PodcastEpisodeActivity::class.java).putExtra(PodcastEpisodeActivity.ARG_PODCAST_EPISODE_ID, "ferry-stories")
        ActivityScenario.launch<PodcastEpisodeActivity>(intent).use {
            assertEquals(Lifecycle.State.DESTROYED, it.state)
        }
    }
}
