package se.synenia.media.reader.replica

import android.app.Activity
import android.app.Application
import androidx.core.content.IntentCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import se.synenia.media.reader.R
import se.synenia.media.reader.screens.replicaoverview.ReplicaOverviewActivity
import se.synenia.media.reader.screens.replicaoverview.adapter.ReplicaOverviewAdapter
import se.synenia.media.reader.screens.replicaoverview.adapter.items.FirstPageItem
import se.synenia.media.reader.screens.replicaoverview.adapter.items.IssueData
import se.synenia.media.reader.screens.replicaoverview.adapter.items.IssueDataManager
import se.synenia.media.reader.screens.replicaoverview.adapter.items.SpreadItem
import se.synenia.prenly.domain.model.IssueIdentifier
import stubs.backend.BackendStandIn

/**
 * J15: the overview lists the pages of the issue and of the issue inserted in it, marks the
 * current spread, and hands back the page tapped.
 */
@RunWith(RobolectricTestRunner::class)
class ReplicaOverviewActivityTest {

    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn.start()
        startReaderKoin(backend)
    }

    @After
    fun tearDown() {
        // Koin keeps a global context, and starting it again while one is running throws, so it is
        // stopped here for the next test's setUp.
        stopKoin()
        backend.close()
    }

    @Test
    fun listsThePagesAndHandsBackTheOneTapped() {
        val issue = IssueIdentifier(1, "mp-2024-05-20")
        // The same identifier is passed in both issue positions. The spread id 102 is expected
        // back unchanged in the result intent.
        val intent = ReplicaOverviewActivity.startActivityIntent(ApplicationProvider.getApplicationContext<Application>(), issue, issue, 102L)
        val activity = Robolectric.buildActivity(ReplicaOverviewActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.overview_list)!!
        val adapter = list.adapter as ReplicaOverviewAdapter
        // Both conditions are needed because the items arrive before the inserted issue's
        // first-page name has loaded. Reading index 3 as a FirstPageItem also throws until the
        // list has that shape, so the count is checked first.
        awaitMain { adapter.itemCount == 5 && (adapter.items[3] as FirstPageItem).name.isNotEmpty() }
        val spread = adapter.items[1] as SpreadItem
        // Item 1 is the spread of pages 2 and 3, and it is the one marked as the current spread.
        assertEquals(listOf(2, 3), listOf(spread.leftPageNumber, spread.rightPageNumber))
        assertTrue(spread.isSelected)
        assertEquals(IssueIdentifier(3, "si-2024-05-20"), (adapter.items[3] as FirstPageItem).issueIdentifier)

        // Without a measure and a layout the RecyclerView creates no view holders, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        // The tap on the spread at position 1 sets the activity's result, which the shadow
        // exposes.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val result = shadowOf(activity)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertEquals(issue, IntentCompat.getParcelableExtra(result.resultIntent, ReplicaOverviewActivity.EXTRA_ISSUE_IDENTIFIER, IssueIdentifier::class.java))
        assertEquals(102L, result.resultIntent.getLongExtra(ReplicaOverviewActivity.EXTRA_SPREAD_ID, -1))
        // The page handed back is 2, the left page of the tapped spread.
        assertEquals(2, result.resultIntent.getIntExtra(ReplicaOverviewActivity.EXTRA_PAGE_NUMBER, -1))
    }

    @Test
    fun aBatchWithTwoEntriesForAnIssueNotHeldYetListsItOnce() {
        val manager = IssueDataManager()
        val issue = IssueIdentifier(1, "mp-2024-05-20")
        // Both entries carry the same identifier and the manager holds none yet. blockingFirst
        // takes the first list the stream emits, so this checks the state right after a single
        // batch.
        manager.updateIssueData(listOf(IssueData(issue, emptyList(), false), IssueData(issue, emptyList(), true)))
        assertEquals(1, manager.itemStream.blockingFirst().size)
    }
}
