package se.synenia.media.reader.replica

import android.app.Application
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import se.synenia.media.reader.R
import se.synenia.media.reader.database.IssueInfoCache
import se.synenia.media.reader.event.AccessDeniedEvent
import se.synenia.media.reader.replica.screens.ReplicaActivity
import se.synenia.media.reader.thread.EventBus
import se.synenia.prenly.domain.model.IssueIdentifier
import stubs.backend.BackendStandIn

/**
 * J12: an issue opened in the replica screen, as the start page opens it, against the backend
 * stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ReplicaActivityTest {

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

    private fun open(issue: IssueIdentifier) = Robolectric.buildActivity(
        ReplicaActivity::class.java,
        ReplicaActivity.startActivityIntent(ApplicationProvider.getApplicationContext<Application>(), issue),
    ).setup().get()

    @Test
    fun opensTheIssueOnItsFirstPageAndRecordsPaging() {
        val issue = IssueIdentifier(1, "mp-2024-05-20")
        val activity = open(issue)
        val pager = activity.findViewById<ViewPager2>(R.id.view_pager)!!
        val label = activity.findViewById<TextView>(R.id.pagenum_label)!!
        awaitMain { (pager.adapter?.itemCount ?: 0) > 0 }
        assertEquals("1 / 4", label.text.toString())
        assertEquals(0, pager.currentItem)

        pager.currentItem = 1
        awaitMain { label.text.toString() == "2 / 4" }
        assertNotNull(IssueInfoCache.get(issue)!!.lastReadDate)
    }

    class AccessEvents {
        val refused = mutableListOf<IssueIdentifier>()

        fun onEventUnconfinedThread(event: AccessDeniedEvent) {
            refused += event.mIssueIdentifier
        }
    }

    @Test
    fun aRefusedIssueTakesTheAccessPathAndClosesTheScreen() {
        val issue = IssueIdentifier(1, "mp-2024-05-18")
        val events = AccessEvents().also(EventBus.getDefault()::register)
        val activity = open(issue)
        awaitMain { activity.isFinishing }
        assertEquals(listOf(issue), events.refused)
        assertTrue(backend.requests().any { it.startsWith("GET /api/access") })
        EventBus.getDefault().unregister(events)
    }
}
