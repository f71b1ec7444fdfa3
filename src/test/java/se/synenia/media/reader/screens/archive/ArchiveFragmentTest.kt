package se.synenia.media.reader.screens.archive

import android.app.Application
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.IntentCompat
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.ksp.generated.se_synenia_media_reader_di_module_AppKoinModule
import org.koin.ksp.generated.se_synenia_prenlyapi_di_module_ApiKoinModule
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import se.synenia.media.reader.R
import se.synenia.media.reader.activity.ArticleReaderActivity
import se.synenia.media.reader.archivefiltermanager.ArchiveFilterManagerImpl
import se.synenia.media.reader.archivefiltermanager.ArchiveFilterTitles
import se.synenia.media.reader.databinding.DialogTitleFilterBinding
import se.synenia.media.reader.databinding.FragmentArchiveBinding
import se.synenia.media.reader.replica.ReplicaSearchBoxes
import se.synenia.media.reader.replica.screens.ReplicaActivity
import se.synenia.media.reader.replica.startFirebase
import se.synenia.media.reader.utils.Preferences
import se.synenia.prenly.domain.model.IssueIdentifier
import stubs.backend.BackendStandIn

/**
 * The archive tab as the start page shows it: the fragment in an activity, the app's Koin graph,
 * the backend stand-in.
 */
@RunWith(org.robolectric.RobolectricTestRunner::class)
class ArchiveFragmentTest {

    private lateinit var backend: BackendStandIn
    private lateinit var activity: AppCompatActivity
    private lateinit var fragment: ArchiveFragment

    @Before
    fun setUp() {
        backend = BackendStandIn.start()
        startFirebase()
        // Koin is started with only the context, and the generated modules are loaded into it on
        // the next line.
        startKoin { androidContext(ApplicationProvider.getApplicationContext<Application>()) }
        loadKoinModules(listOf(se_synenia_media_reader_di_module_AppKoinModule, se_synenia_prenlyapi_di_module_ApiKoinModule))
        Preferences.setBackendUrl(backend.url())
    }

    @After
    fun tearDown() {
        stopKoin()
        backend.close()
    }

    private fun showArchive() {
        // commitNow adds the fragment at once, so its view exists as soon as showArchive returns.
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        fragment = ArchiveFragment.newInstance()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    }

    /**
     * Polls for up to 10 seconds of wall-clock time. Each pass runs the main looper's pending work
     * and sleeps 10 ms so background loads can finish. It returns at once if the condition already
     * holds, and it fails with a message naming what it waited for.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * Rebound on each access from the fragment's current view. requireView throws if the view is
     * gone.
     */
    private val screen get() = FragmentArchiveBinding.bind(fragment.requireView())

    private val list get() = screen.recyclerView

    /**
     * Reads only the children that are attached now, not every adapter item. The !! fails if a
     * shown row lacks the id, so callers pass ids that every row on screen has.
     */
    private fun texts(id: Int): List<String> = (0 until list.childCount)
        .map { list.getChildAt(it).findViewById<TextView>(id)!!.text.toString() }

    /**
     * Setting the text alone starts the search. The wait is on the adapter count, since the list
     * first holds the issues.
     */
    private fun search(text: String, items: Int) {
        screen.searchField.setText(text)
        waitFor("$items items for $text") { list.adapter!!.itemCount == items }
    }

    @Test
    fun typingAWordListsTheHitsWithExcerptsAndAHitOpensTheReader() {
        showArchive()
        // The query is typed only after the initial issue list has shown.
        waitFor("the issues") { list.adapter!!.itemCount > 0 }
        search("harbour", 3)

        // The three hits come in this order: an article, a page, an article. The page hit's
        // headline is the issue name and page.
        assertEquals(listOf("New lighthouse keeper starts on Monday", "Morning Post 20 May, page 4", "Fishing quotas cut"),
            texts(R.id.headline_text))
        assertEquals("Morning Post · 2024-05-20", texts(R.id.source_text)[0])
        // The excerpt is passed as the assert message, so a failure shows what was actually there.
        assertTrue(texts(R.id.excerpt_text)[1], texts(R.id.excerpt_text)[1].contains("harbour cruises"))

        list.getChildAt(1).performClick()
        // nextStartedActivity takes the next intent from the shadow's queue, so each call returns
        // a different start.
        val replica = shadowOf(activity).nextStartedActivity
        assertEquals(ReplicaActivity::class.java.name, replica.component!!.className)
        assertEquals(4, replica.getIntExtra("page_number", 0))
        val boxes = IntentCompat.getParcelableExtra(replica, "search_boxes", ReplicaSearchBoxes::class.java)!!
        assertEquals(4, boxes.pageNumber)
        // A page hit opens ReplicaActivity on page 4 with that page's single search box.
        assertEquals(1, boxes.boxes.size)

        list.getChildAt(0).performClick()
        val article = shadowOf(activity).nextStartedActivity
        assertEquals(ArticleReaderActivity::class.java.name, article.component!!.className)
        // An article hit opens the article reader with the article id and its issue.
        assertEquals(101, article.getIntExtra("article_id", 0))
        assertEquals(IssueIdentifier(1, "mp-2024-05-20"),
            IntentCompat.getParcelableExtra(article, "issue_id", IssueIdentifier::class.java))
    }

    @Test
    fun scrollingToTheEndLoadsTheNextPage() {
        showArchive()
        waitFor("the issues") { list.adapter!!.itemCount > 0 }
        // The first page of results holds 30 hits.
        search("tide", 30)

        list.scrollToPosition(29)
        // Scrolling to the last hit loads the next page, which brings 2 more, 32 in all.
        waitFor("the second page") { list.adapter!!.itemCount == 32 }
        // Exactly one request with offset=30 shows the next page was asked for once, not again on
        // later binds.
        assertEquals(1, backend.requests().count { it.contains("archive/search") && it.contains("offset=30") })
    }

    @Test
    fun anEmptyQueryShowsTheIssuesNewestFirst() {
        showArchive()
        waitFor("the issues") { list.adapter!!.itemCount == 8 }
        // Newest first, the two issues of the newest day lead the list.
        assertEquals(listOf("Morning Post 20 May", "Sport Insert 20 May"), texts(R.id.name_text).take(2))
        assertEquals("Morning Post · 2024-05-20", texts(R.id.date_text)[0])

        list.getChildAt(0).performClick()
        // Tapping an issue opens ReplicaActivity with that issue's identifier.
        val replica = shadowOf(activity).nextStartedActivity
        assertEquals(ReplicaActivity::class.java.name, replica.component!!.className)
        assertEquals(IssueIdentifier(1, "mp-2024-05-20"),
            IntentCompat.getParcelableExtra(replica, "issue_id", IssueIdentifier::class.java))
    }

    private fun pickDate(date: LocalDate) {
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePicker months count from 0 and Joda months from 1, hence the minus 1.
        dialog.updateDate(date.year, date.monthOfYear - 1, date.dayOfMonth)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling lets the confirmation's follow-up, a next dialog or a reload, be posted before
        // the caller goes on.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * J24: a date range keeps the issues and the search hits to those published within it, until
     * it is cleared.
     */
    @Test
    fun aDateRangeNarrowsTheIssuesAndTheSearchUntilCleared() {
        showArchive()
        waitFor("the issues") { list.adapter!!.itemCount == 8 }
        screen.dateButton.performClick()
        // The first confirmation leads to a second picker. Both are set to the same day, so the
        // range covers that single day.
        pickDate(LocalDate(2024, 5, 18))
        pickDate(LocalDate(2024, 5, 18))
        // Only the two issues of that day remain.
        waitFor("the issues of the day") { list.adapter!!.itemCount == 2 }
        assertEquals(listOf("Morning Post 18 May", "Weekend Magazine 18 May"), texts(R.id.name_text).sorted())

        // The search keeps the range too, and only one lighthouse hit lies within it.
        search("lighthouse", 1)
        assertEquals(listOf("A night at the lighthouse"), texts(R.id.headline_text))
        screen.dateButton.performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        // The neutral button clears the range, and both lighthouse hits come back.
        waitFor("the hits of all dates") { list.adapter!!.itemCount == 2 }
    }

    @Test
    fun untickingATitleInTheFilterRemovesItsHits() {
        // The stored filter is written through a fresh manager instance before the fragment
        // exists. An empty map here shows every title ticked except the "All titles" row.
        ArchiveFilterManagerImpl().archiveFilterTitles = ArchiveFilterTitles.someTitlesSelected(emptyMap())
        showArchive()
        waitFor("the issues") { list.adapter!!.itemCount > 0 }
        search("lighthouse", 2)

        screen.filterButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The filter dialog is found by its tag in the fragment's child fragment manager.
        val dialog = fragment.childFragmentManager.findFragmentByTag("title_filter") as DialogFragment
        val filter = DialogTitleFilterBinding.bind(dialog.requireView())
        val rows = (0 until filter.titleList.childCount).map { filter.titleList.getChildAt(it) as CheckBox }
        assertEquals(listOf("All titles", "Morning Post", "Weekend Magazine", "Sport Insert"), rows.map { it.text.toString() })
        assertEquals(listOf(false, true, true, true), rows.map { it.isChecked })
        // The insert's title is shown but cannot be toggled.
        assertFalse("Sport Insert cannot be searched", rows[3].isEnabled)

        // Unticking the second title is followed by a looper idle so the change is processed
        // before apply is clicked.
        rows[2].performClick()
        shadowOf(Looper.getMainLooper()).idle()
        filter.applyButton.performClick()
        waitFor("the filtered hits") { list.adapter!!.itemCount == 1 }
        assertEquals(listOf("New lighthouse keeper starts on Monday"), texts(R.id.headline_text))
        // The choice is stored and read back through a new manager instance, with the unticked
        // title saved under key "2" as false.
        assertEquals(false, ArchiveFilterManagerImpl().archiveFilterTitles.archiveFilterTitles["2"])
    }

    @Test
    fun withNoSearchableTitleSelectedNothingIsAsked() {
        // Both searchable titles are off, so only the insert's single issue is listed.
        ArchiveFilterManagerImpl().archiveFilterTitles = ArchiveFilterTitles.someTitlesSelected(mapOf("1" to false, "2" to false))
        showArchive()
        waitFor("the insert's issue") { list.adapter!!.itemCount == 1 }

        screen.searchField.setText("derby")
        waitFor("the empty result") { screen.messageText.text.toString() == "Nothing found" }
        assertEquals(0, list.adapter!!.itemCount)
        assertEquals(0, backend.requests().count { it.contains("archive/search") })
    }

    @Test
    fun aFailedLoadSaysSo() {
        showArchive()
        waitFor("the issues") { list.adapter!!.itemCount > 0 }
        backend.close()

        screen.searchField.setText("harbour")
        waitFor("the failure") { screen.messageText.text.toString() == "The archive could not be loaded" }
        // On failure the list is emptied as well as the message shown.
        assertEquals(0, list.adapter!!.itemCount)
    }
}
