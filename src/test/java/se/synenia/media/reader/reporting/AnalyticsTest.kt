package se.synenia.media.reader.reporting

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import se.synenia.media.reader.activity.ArticleReaderActivity
import se.synenia.media.reader.activity.StartPageActivity
import se.synenia.media.reader.activity.SyneniaReaderApplication
import se.synenia.media.reader.launchflow.LaunchHost
import se.synenia.media.reader.replica.find
import se.synenia.media.reader.utils.Preferences
import se.synenia.prenly.domain.model.Issue
import se.synenia.prenly.domain.model.Media
import se.synenia.prenly.domain.model.ReplicaPage
import stubs.backend.BackendStandIn

/**
 * J37: opening an issue and a page, as the replica reader reports them, stores the events with
 * their context in the statistics store and sends them to the configured collector.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SyneniaReaderApplication::class)
class AnalyticsTest {

    private val backend = BackendStandIn.start()
    private val host: LaunchHost

    init {
        Preferences.setBackendUrl(backend.url())
        host = LaunchHost()
    }

    @After
    fun tearDown() {
        host.close()
        backend.close()
    }

    /**
     * Opens statistics.db read-only and returns column 0 of each row as a string. generateSequence
     * ends at the first null, which comes when the cursor runs out, and a row whose first column
     * is NULL also ends the list there.
     */
    private fun rows(sql: String): List<String> {
        val path = ApplicationProvider.getApplicationContext<Application>().getDatabasePath("statistics.db").path
        return SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            db.rawQuery(sql, null).use { cursor -> generateSequence { if (cursor.moveToNext()) cursor.getString(0) else null }.toList() }
        }
    }

    /**
     * J16: an article teaser of the home page opens its article in the article reader, which
     * reports article_open.
     */
    @Test
    fun anArticleTeaserOpensItsArticleWhichIsReported() {
        // With the launch flow marked as shown, the launch lands on the StartPageActivity the
        // teaser lookup expects.
        Preferences.setLaunchFlowShown()
        host.launch()
        // Gives null while another activity is current or the headline is not yet shown, so
        // runUntil can poll it.
        val teaser = { (host.current as? StartPageActivity)?.window?.decorView?.let { screen ->
            find(screen) { it is TextView && it.isShown && it.text == "A night at the lighthouse" } } }
        assertTrue(host.runUntil { teaser() != null })
        (teaser()!!.parent as View).performClick()

        assertTrue(host.runUntil { host.current is ArticleReaderActivity })
        // The article reader is started with article id 201.
        assertEquals(201, host.current!!.intent.getIntExtra(ArticleReaderActivity.ARG_ARTICLE_ID, -1))
        // The collector gets events asynchronously, so the test polls for article_open instead of
        // checking it once.
        assertTrue(host.runUntil { backend.collected().any { it.path("name").asText() == "article_open" } })
    }

    @Test
    fun issueAndPageOpenAreStoredAndSentToTheCollector() {
        host.launch()
        // This test does not set the launch flow as shown, so it waits for a recorded intent that
        // starts StartPageActivity.
        assertTrue(host.runUntil { host.startedIntents.any { it.component?.className == StartPageActivity::class.java.name } })
        val issue = Issue(1, "issue-1", "Morning edition", "The Daily", "2026-12-17")

        Analytics.sendPublicationOpen(issue)
        // The page context id is sent as page_view_id, and the ReplicaPage's number 3 is sent as
        // page_number.
        Analytics.sendReplicaPageOpen("page-context", issue, ReplicaPage(11, 3, Media("pdf-11", "application/pdf", 100)), 1)

        // Exactly two events reach the collector, in the order they were sent.
        assertTrue(host.runUntil { backend.collected().size == 2 })
        val (publication, page) = backend.collected()
        assertEquals("publication_open", publication.path("name").asText())
        assertEquals("replica_page_open", page.path("name").asText())
        val properties = page.path("data").path("properties")
        // title_uid is the issue's first field as a string, title_slug is its title name, and
        // publication_uid is its uid string.
        assertEquals("1", properties.path("title_uid").asText())
        assertEquals("The Daily", properties.path("title_slug").asText())
        assertEquals("issue-1", properties.path("publication_uid").asText())
        assertEquals(3, properties.path("page_number").asInt())
        assertEquals("page-context", properties.path("page_view_id").asText())
        assertEquals("none", page.path("cmp").asText())
        // Both events share one visit.
        assertEquals(publication.path("visit_id"), page.path("visit_id"))

        // Sent events leave the store; the context rows they were stored with stay.
        assertTrue(host.runUntil { rows("SELECT id FROM event").isEmpty() })
        assertEquals(listOf("none"), rows("SELECT cmp FROM user_consent_view"))
        // The visit and client ids kept in the store are the ones the sent events carried.
        assertEquals(listOf(page.path("visit_id").asText()), rows("SELECT id FROM visit"))
        assertEquals(listOf(page.path("client_id").asText()), rows("SELECT id FROM client"))
        assertEquals(1, rows("SELECT id FROM environment_view").size)
        assertEquals(1, rows("SELECT id FROM user_data_view").size)
    }
}
