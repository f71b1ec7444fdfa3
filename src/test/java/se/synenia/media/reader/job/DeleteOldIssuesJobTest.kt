/*
 * Runs under Robolectric with Koin started on the application context before each test and stopped
 * after it. downloaded() puts an issue of title 7 in the issue cache, marks it downloaded the
 * given number of days ago and writes one page file for it. After DeleteOldIssuesJob runs, the
 * tests check that page file and the flags and date of the IssueInfo objects returned earlier. The
 * last test checks that the automatic delete screen stores the chosen number of days.
 */
package se.synenia.media.reader.job

import android.app.Application
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import se.synenia.media.reader.database.IssueInfoCache
import se.synenia.media.reader.event.IssueUpdatedEvent
import se.synenia.media.reader.screens.settings.automaticdelete.AutomaticDeleteActivity
import se.synenia.media.reader.utils.Preferences
import se.synenia.media.reader.utils.StorageUtils
import se.synenia.prenly.domain.model.IssueIdentifier
import se.synenia.prenly.domain.model.IssueInfo

@RunWith(RobolectricTestRunner::class)
class DeleteOldIssuesJobTest {

    @Before
    fun setUp() {
        startKoin { androidContext(ApplicationProvider.getApplicationContext<Application>()) }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    /** An issue of title 7 downloaded daysAgo, with a page on disk. */
    private fun downloaded(id: String, daysAgo: Int): IssueInfo {
        val identifier = IssueIdentifier(7, id)
        // The entry has to be in the cache before getWriter can change it.
        IssueInfoCache.update(IssueInfo(identifier, id, null, null, null), IssueUpdatedEvent.Action.UPDATED, false)
        // The download date is counted back from now. With a 30-day limit, 31 days ago is too old
        // and 10 days ago is kept.
        IssueInfoCache.getWriter(identifier).setDownloadedDate(DateTime.now().minusDays(daysAgo)).setTextDownloaded(true)
            .setMediaDownloaded(true).setAvailableOffline(true).commit()
        // Creates the parent folders so that writing the page succeeds.
        File(page(identifier)).apply { parentFile!!.mkdirs() }.writeText("page")
        return IssueInfoCache[identifier]!!
    }

    private fun page(identifier: IssueIdentifier) = StorageUtils.getMediaPath(identifier, "page-1")

    @Test
    fun deletesTheIssuesDownloadedLongerAgoThanTheSetDaysAndKeepsTheOthers() {
        // 30 days splits the two issues below: 31 days old is deleted and 10 days old is kept.
        Preferences.setAutoDeleteDays(30)
        val old = downloaded("old", 31)
        val recent = downloaded("recent", 10)
        // Only the titles in this list are looked at; toString shows them as
        // DeleteOldIssuesJob(7).
        val job = DeleteOldIssuesJob(listOf(7))
        job.run()

        assertTrue(job.completedSuccessfully())
        assertFalse(File(page(old.identifier)).exists())
        // A deleted issue loses its download date and all three download flags.
        assertNull(old.downloadedDate)
        assertFalse(old.isAvailableOffline || old.isTextDownloaded || old.isMediaDownloaded)
        assertTrue(File(page(recent.identifier)).exists())
        assertTrue(recent.isAvailableOffline)
        assertEquals("DeleteOldIssuesJob(7)", job.toString())
    }

    @Test
    fun withAutomaticDeleteOffNothingIsDeleted() {
        // No delete days are set here, so even an issue 400 days old is kept.
        val kept = downloaded("kept", 400)
        val job = DeleteOldIssuesJob(listOf(7))
        job.run()

        // With automatic delete off, the job reports that it did not complete successfully.
        assertFalse(job.completedSuccessfully())
        assertTrue(File(page(kept.identifier)).exists())
        assertTrue(kept.isAvailableOffline)
    }

    @Test
    fun theAutomaticDeleteScreenKeepsTheDaysChosen() {
        val activity = Robolectric.buildActivity(AutomaticDeleteActivity::class.java).setup().get()
        // The radio buttons are the direct children of the first view in the content frame.
        val choices = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        val buttons = (0 until choices.childCount).map { choices.getChildAt(it) as RadioButton }
        assertEquals(listOf("Never", "After 7 days", "After 14 days", "After 30 days"), buttons.map { it.text.toString() })
        // With no days set, Never is checked.
        assertTrue(buttons[0].isChecked)

        // The fourth choice, After 30 days, stores 30 as soon as it is clicked and unchecks Never.
        buttons[3].performClick()
        assertEquals(30, Preferences.getAutoDeleteDays())
        assertFalse(buttons[0].isChecked)
    }
}
