package se.synenia.media.reader.replica

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import se.synenia.media.reader.activity.ArticleReaderActivity
import se.synenia.media.reader.activity.ReaderModeDelegate
import se.synenia.media.reader.database.TitleCache
import se.synenia.media.reader.replica.interstitials.InterstitialAdFragment
import se.synenia.media.reader.screens.replicaoverview.ReplicaOverviewActivity
import se.synenia.media.reader.R
import se.synenia.media.reader.database.IssueInfoCache
import se.synenia.media.reader.event.AccessDeniedEvent
import se.synenia.media.reader.replica.screens.ReplicaActivity
import se.synenia.media.reader.replica.screens.ReplicaSpreadFragment
import se.synenia.media.reader.thread.EventBus
import se.synenia.prenly.domain.model.IssueIdentifier
import stubs.backend.BackendStandIn
import unnamed.ConfigRepository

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

    /**
     * setup() takes the activity through create, start and resume before the test touches its
     * views.
     */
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

        // Each state the screen shows puts the pager at the state's page, and just after opening the
        // state still changes (the issue before this one is fetched): a swipe made then may be
        // undone, so it is made again until its page shows.
        awaitMain {
            // Each pass sets the page again if a later state has put the pager back on the first
            // page.
            if (pager.currentItem == 0) pager.currentItem = 1
            label.text.toString() == "2 / 4"
        }
        // Moving to another page must have stored a last read date for the issue in
        // IssueInfoCache.
        assertNotNull(IssueInfoCache.get(issue)!!.lastReadDate)
    }

    /**
     * Collects the issues named in AccessDeniedEvent posts on EventBus, in the order they arrive.
     */
    class AccessEvents {
        val refused = mutableListOf<IssueIdentifier>()

        fun onEventUnconfinedThread(event: AccessDeniedEvent) {
            refused += event.mIssueIdentifier
        }
    }

    @Test
    fun aRefusedIssueTakesTheAccessPathAndClosesTheScreen() {
        val issue = IssueIdentifier(1, "mp-2024-05-18")
        // Registered before the activity opens, so the refusal cannot be posted before anyone
        // listens.
        val events = AccessEvents().also(EventBus.getDefault()::register)
        val activity = open(issue)
        // The activity finishing marks the end of the refusal path.
        awaitMain { activity.isFinishing }
        assertEquals(listOf(issue), events.refused)
        assertTrue(backend.requests().any { it.startsWith("GET /api/access") })
        EventBus.getDefault().unregister(events)
    }

    /**
     * J13: the stand-in's ad after page 2 stands before page 3 and leaves when it is closed.
     */
    @Test
    fun showsTheScheduledAdBeforePageThreeUntilItIsClosed() {
        val activity = open(IssueIdentifier(1, "mp-2024-05-20"))
        val pager = activity.findViewById<ViewPager2>(R.id.view_pager)!!
        // Five items means the four pages plus the ad.
        awaitMain { (pager.adapter?.itemCount ?: 0) == 5 }
        // Item 2 is the ad's slot, placed after page 2 and before page 3.
        pager.currentItem = 2
        awaitMain { activity.supportFragmentManager.fragments.any { it is InterstitialAdFragment && it.isResumed } }
        val ad = activity.supportFragmentManager.fragments.filterIsInstance<InterstitialAdFragment>().single { it.isResumed }.requireView()
        // The ad's HTML is loaded into the WebView through loadDataWithBaseURL, which the shadow
        // records.
        assertEquals("<p>Summer sale</p>", shadowOf(ad.findViewById<WebView>(R.id.ad_view)).lastLoadDataWithBaseURL.data)

        ad.findViewById<View>(R.id.close_ad_button)!!.performClick()
        // Closing the ad removes its slot, so the count drops back to four and page 3 shows.
        awaitMain { pager.adapter!!.itemCount == 4 }
        assertEquals("3 / 4", activity.findViewById<TextView>(R.id.pagenum_label)!!.text.toString())
    }

    /**
     * J15: the page picked in the overview is shown.
     */
    @Test
    fun jumpsToThePagePickedInTheOverview() {
        val issue = IssueIdentifier(1, "mp-2024-05-20")
        val activity = open(issue)
        awaitMain { activity.findViewById<TextView>(R.id.pagenum_label)!!.text.isNotEmpty() }
        activity.findViewById<View>(R.id.replica_overview_button)!!.performClick()
        // The overview button starts ReplicaOverviewActivity for a result; the shadow hands that
        // request back here.
        val overview = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ReplicaOverviewActivity::class.java.name, overview.intent.component!!.className)

        // The result names spread 102 and page 3, as the overview would return them.
        shadowOf(activity).receiveResult(overview.intent, Activity.RESULT_OK, Intent()
            .putExtra(ReplicaOverviewActivity.EXTRA_ISSUE_IDENTIFIER, issue)
            .putExtra(ReplicaOverviewActivity.EXTRA_SPREAD_ID, 102L)
            .putExtra(ReplicaOverviewActivity.EXTRA_PAGE_NUMBER, 3))
        awaitMain { activity.findViewById<ViewPager2>(R.id.view_pager)!!.currentItem == 3 }
        assertEquals("3 / 4", activity.findViewById<TextView>(R.id.pagenum_label)!!.text.toString())
    }

    /**
     * J41: with sharing on in the app's configuration, sharing the spread offers the stand-in's
     * link for it.
     */
    @Test
    fun sharesTheSpreadByTheBackendsLink() {
        // The configuration is fetched first so that the sharing setting is known when the screen
        // opens.
        runBlocking { KoinJavaComponent.get<ConfigRepository>(ConfigRepository::class.java).fetchAppConfiguration() }
        var titlesKnown = false
        // The callback runs once the title list is updated; the flag lets awaitMain wait for it.
        TitleCache.update(true) { _, _ -> titlesKnown = true }
        awaitMain { titlesKnown }
        val activity = open(IssueIdentifier(1, "mp-2024-05-20"))
        val share = activity.findViewById<View>(R.id.share_button)!!
        // The share button becomes visible only once the screen has read the sharing setting.
        awaitMain { share.visibility == View.VISIBLE }

        share.performClick()
        var chooser: Intent? = null
        awaitMain { shadowOf(activity).nextStartedActivity?.also { chooser = it } != null }
        // The click starts a chooser, and the intent actually shared is carried in its
        // EXTRA_INTENT.
        val sent = androidx.core.content.IntentCompat.getParcelableExtra(chooser!!, Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(backend.url() + "web/share-mp-2024-05-20-s1", sent.getStringExtra(Intent.EXTRA_TEXT))
    }

    /**
     * Sends a down and an up at the same point to the decor view, then idles the main looper so
     * click handlers run before the caller checks.
     */
    private fun tap(activity: Activity, x: Float, y: Float) {
        val time = SystemClock.uptimeMillis()
        activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * J16: a tap on an article box opens the article reader, also on the pages shown again after
     * the screen is made again; the article it comes back from is shown.
     */
    @Test
    fun opensArticlesFromTheirBoxesAndShowsThePageOfTheArticleReadLast() {
        val controller = Robolectric.buildActivity(ReplicaActivity::class.java, ReplicaActivity.startActivityIntent(
            ApplicationProvider.getApplicationContext<Application>(), IssueIdentifier(1, "mp-2024-05-20"))).setup()
        awaitMain { controller.get().supportFragmentManager.fragments.any { it is ReplicaSpreadFragment } }
        // Recreating the activity checks that taps also work on the pages shown by the new
        // instance.
        val activity = controller.recreate().get()
        val pager = activity.findViewById<ViewPager2>(R.id.view_pager)!!
        awaitMain { (pager.adapter?.itemCount ?: 0) > 0 }
        val started = shadowOf(activity)
        // Page 1 fills the screen; the box of article 101 covers its middle once the page is drawn.
        val screen = activity.window.decorView
        // Tapping is retried until a start is recorded, since the article box is hit only once the
        // page has been drawn.
        awaitMain {
            tap(activity, screen.width / 2f, screen.height / 2f)
            started.peekNextStartedActivityForResult() != null
        }
        val article = started.nextStartedActivityForResult
        assertEquals(ArticleReaderActivity::class.java.name, article.intent.component!!.className)
        assertEquals(101, article.intent.getIntExtra(ArticleReaderActivity.ARG_ARTICLE_ID, -1))

        // Returning from the reader with article 102 must move the pager to index 1, the page of
        // that article.
        started.receiveResult(article.intent, Activity.RESULT_OK, Intent().putExtra(ReaderModeDelegate.EXTRA_ARTICLE_ID, 102))
        awaitMain { pager.currentItem == 1 }
    }
}
