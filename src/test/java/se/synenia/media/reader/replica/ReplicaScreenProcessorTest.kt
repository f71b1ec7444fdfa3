package se.synenia.media.reader.replica

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import se.synenia.media.reader.replica.screens.InterstitialItem
import se.synenia.media.reader.replica.screens.ReplicaActivity
import se.synenia.media.reader.replica.screens.ReplicaViewModel
import se.synenia.media.reader.replica.screens.state.ReplicaScreenAction
import se.synenia.media.reader.replica.screens.state.ReplicaScreenMode.Page
import se.synenia.media.reader.replica.screens.state.ReplicaScreenMode.Spread
import se.synenia.media.reader.replica.screens.state.ReplicaScreenState.Loaded
import se.synenia.prenly.domain.model.IssueIdentifier
import stubs.backend.BackendStandIn

/**
 * The rules of the replica screen's actions, as the merged DefaultReplicaScreenActionProcessor
 * applies them to the state of a screen that shows an issue of the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ReplicaScreenProcessorTest {

    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn.start()
        startReaderKoin(backend)
    }

    @After
    fun tearDown() {
        stopKoin()
        backend.close()
    }

    @Test
    fun actionsMoveThePositionsOfBothModesAndChangeTheItems() {
        val issue = IssueIdentifier(1, "mp-2024-05-20")
        val intent = ReplicaActivity.startActivityIntent(ApplicationProvider.getApplicationContext<Application>(), issue)
        val activity = Robolectric.buildActivity(ReplicaActivity::class.java, intent).setup().get()
        val viewModel = ViewModelProvider(activity)[ReplicaViewModel::class.java]
        // Returns null until the state is Loaded, so awaitMain can poll it without casting too
        // early.
        val loaded = { viewModel.state.value as? Loaded }
        awaitMain { loaded() != null }
        // Pages 1, 2, the ad after page 2, 3, 4; the spreads [1], [2, 3], [4] (no spread starts at page 3).
        assertEquals(5, loaded()!!.replicaItems(Page).size)
        // Page mode has five items, the ad counted. Spread mode has three.
        assertEquals(3, loaded()!!.replicaItems(Spread).size)

        viewModel.sendAction(ReplicaScreenAction.OnPageSelected(3, Page))
        awaitMain { loaded()!!.adapterPosition(Page) == 3 }
        // Page position 3 is page 3, the item after the ad, and page 3 lies in the spread [2, 3]
        // at spread position 1.
        assertEquals(1, loaded()!!.adapterPosition(Spread))
        viewModel.sendAction(ReplicaScreenAction.OnPageStateIdle(Page))
        // Once the pager is idle, prevPosition is brought up to position, so the two become equal.
        awaitMain { loaded()!!.adapterPositionData(Page).let { it.prevPosition == it.position } }

        viewModel.sendAction(ReplicaScreenAction.UpdateArticleId(102, Page))
        awaitMain { loaded()!!.articleId == 102 }
        // Article 102 takes the Page position to 1, which is page 2 in the list with the ad still
        // in it.
        assertEquals(1, loaded()!!.adapterPosition(Page))

        // Index 2 of the Page items is the ad that follows page 2.
        val ad = loaded()!!.replicaItems(Page)[2] as InterstitialItem
        viewModel.sendAction(ReplicaScreenAction.CollapseInterstitialAd(ad.publicationId, ad.adSlot))
        // Collapsing removes the ad, leaving the four pages.
        awaitMain { loaded()!!.replicaItems(Page).size == 4 }

        viewModel.sendAction(ReplicaScreenAction.ShowReplicaSpread(issue, 103L, 4))
        // With the ad gone, page 4 sits at Page position 3, not 4.
        awaitMain { loaded()!!.adapterPosition(Page) == 3 }
        viewModel.sendAction(ReplicaScreenAction.ShowReplicaIssue(issue))
        // Showing the issue again takes the Page position back to its first item.
        awaitMain { loaded()!!.adapterPosition(Page) == 0 }

        // Outside continuous collective-work mode, the inserted issue is not fetched.
        viewModel.sendAction(ReplicaScreenAction.FetchNext)
        // Waiting for nextPubLoading to turn false shows the fetch has ended before the absence of
        // the insert is checked.
        awaitMain { !loaded()!!.nextPubLoading }
        assertEquals(setOf(issue), loaded()!!.data.publicationsData.keys)
        assertFalse(backend.requests().any { it.contains("issue-si-2024-05-20") })
    }
}
