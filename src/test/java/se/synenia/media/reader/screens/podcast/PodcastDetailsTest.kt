package se.synenia.media.reader.screens.podcast

import android.app.Application
import android.os.Parcel
import android.view.View
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import se.synenia.media.reader.activity.SyneniaReaderApplication
import se.synenia.media.reader.audio.AudioPlayerView
import se.synenia.media.reader.audio.PlayerState
import se.synenia.media.reader.audio.PlayerStateHolder
import se.synenia.media.reader.screens.podcastdetails.PodcastDetailsAction
import se.synenia.media.reader.screens.podcastdetails.PodcastDetailsActivity
import se.synenia.media.reader.screens.podcastdetails.PodcastDetailsArgs
import se.synenia.media.reader.screens.podcastdetails.PodcastDetailsViewModel
import se.synenia.media.reader.utils.Preferences
import stubs.backend.BackendStandIn

/**
 * J20: a podcast channel page shows the channel and its episodes, plays one, and loads the
 * episodes after those it has.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SyneniaReaderApplication::class)
class PodcastDetailsTest {

    private val backend = BackendStandIn.start().also { Preferences.setBackendUrl(it.url()) }
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun setUp() {
        // The flow is a static holder shared by all tests, so an item left by one test would
        // otherwise show the player or satisfy a wait in the next.
        PlayerStateHolder.playerStateFlow.value = PlayerState()
    }

    @After
    fun tearDown() {
        stopKoin()
        backend.close()
    }

    @Test
    fun argsKeepTheirFieldsThroughAParcel() {
        // Every field is given, the last as true, so equality after the round trip shows none is
        // lost and hasLoaded keeps its value.
        val args = PodcastDetailsArgs("coast-talk", "Coast Talk", "Morning Post", "Talk", "http://i", true)
        val parcel = Parcel.obtain()
        args.writeToParcel(parcel, 0)
        // Writing leaves the parcel's position at its end; it must be rewound to 0 or the creator
        // would read past the data.
        parcel.setDataPosition(0)
        val read = PodcastDetailsArgs.CREATOR.createFromParcel(parcel)

        assertEquals(args, read)
        assertTrue(read.hasLoaded)
        assertFalse(PodcastDetailsArgs("coast-talk").hasLoaded)
    }

    @Test
    fun showsTheChannelAndItsEpisodesAndPlaysOne() {
        val scenario = ActivityScenario.launch<PodcastDetailsActivity>(PodcastDetailsActivity.podcastDetailsIntent(context, "coast-talk"))
        compose.waitFor { compose.onAllNodesWithText("Weekly talk from the newsroom.").fetchSemanticsNodes().isNotEmpty() }
        // The episode rows lie below the channel header; scrolling the list to "First episode"
        // brings that row into the tree before its button is tapped.
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("First episode"))

        // Several nodes carry the Play description; the last one is tapped, and the asserts below
        // show that it plays First episode.
        compose.onAllNodesWithContentDescription("Play").onLast().performClick()
        compose.waitFor { PlayerStateHolder.playerStateFlow.value.isPlaying }
        // The scenario is closed before the state is read; the played item stays in the shared
        // holder.
        scenario.close()

        val item = PlayerStateHolder.playerStateFlow.value.item!!
        assertEquals("first-episode", item.id)
        assertEquals(backend.url() + "media/audio-ct-1", item.url)
        assertEquals("First episode", item.title)
    }

    @Test
    fun aSmallScrollTowardsTheTopKeepsThePlayerShown() {
        // Seeding a queue item before launch lets the page show its audio player from the start.
        PlayerStateHolder.playerStateFlow.value = PlayerState(AudioPlayerView.AudioQueueItemModel("first-episode", "u", "First episode", 60))
        val scenario = ActivityScenario.launch<PodcastDetailsActivity>(PodcastDetailsActivity.podcastDetailsIntent(context, "coast-talk"))
        compose.waitFor { compose.onAllNodesWithText("Weekly talk from the newsroom.").fetchSemanticsNodes().isNotEmpty() }
        lateinit var player: View
        // The binding is read inside onActivity, on the activity's thread, and the view is kept to
        // poll its visibility later.
        scenario.onActivity { player = it.binding.audioPlayer }
        compose.waitFor { player.isVisible }

        // A few pixels past the touch slop, then still before lifting, so that nothing flings.
        compose.onNode(hasScrollToNodeAction()).performTouchInput { down(center); moveBy(Offset(0f, 20f)); advanceEventTime(500); up() }
        // The 20 px downward drag scrolls towards the top; after the frame settles the player must
        // still be visible.
        compose.waitForIdle()
        assertTrue(player.isVisible)
        scenario.close()
    }

    @Test
    fun loadMoreAsksForTheEpisodesAfterThoseLoaded() {
        // The view model is taken straight from Koin with the args as its parameter, without any
        // activity.
        val viewModel = KoinJavaComponent.get<PodcastDetailsViewModel>(PodcastDetailsViewModel::class.java) {
            parametersOf(PodcastDetailsArgs("coast-talk"))
        }
        // As a screen does, which starts the view model's loading
        val screen = CoroutineScope(Dispatchers.Default).launch { viewModel.state.collect() }
        compose.waitFor { viewModel.state.value.episodes.size == 3 }
        assertFalse(viewModel.state.value.hasMoreEpisodes)

        viewModel.onAction(PodcastDetailsAction.LoadMoreEpisodes)
        // Even so, LoadMoreEpisodes must request a page of 20 starting at offset 3, the number
        // already held; the context_token part of each logged request is cut off before comparing.
        compose.waitFor { "GET /api/podcasts/coast-talk/episodes?limit=20&offset=3" in backend.requests().map { it.substringBefore("&context_token") } }
        screen.cancel()
    }

    @Test
    fun launchWithoutThePodcastCloses() {
        // The intent carries no podcast extra, so the activity finishes during launch and the
        // scenario reports DESTROYED straight away.
        ActivityScenario.launch<PodcastDetailsActivity>(android.content.Intent(context, PodcastDetailsActivity::class.java)).use {
            assertEquals(Lifecycle.State.DESTROYED, it.state)
        }
    }
}
