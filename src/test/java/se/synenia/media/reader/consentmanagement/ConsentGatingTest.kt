/*
 * Drives a full launch through LaunchHost with a consent platform selected in the backend's
 * settings. It first refuses consent, then grants it in the platform's settings. Properties
 * initialise in order: the backend starts, then the issue is built, and the init block stores the
 * backend URL and writes the settings before the host is built. After each choice the test checks
 * three things: crashReported() reads whether Crashlytics collection is on, storedEvents() counts
 * rows in the local statistics database, and the backend's collected events show what was sent.
 */
package se.synenia.media.reader.consentmanagement

import android.app.AlertDialog
import android.content.DialogInterface
import android.database.sqlite.SQLiteDatabase
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import se.synenia.media.reader.activity.StartPageActivity
import se.synenia.media.reader.activity.SyneniaReaderApplication
import se.synenia.media.reader.launchflow.LaunchHost
import se.synenia.media.reader.reporting.Analytics
import se.synenia.media.reader.reporting.Crashlytics
import se.synenia.media.reader.utils.Preferences
import se.synenia.prenly.domain.model.Issue
import stubs.backend.BackendStandIn

/**
 * Crash reporting and statistics run only with consent: refused in the app's own platform at
 * first start, neither runs; granted later in its settings, both do.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SyneniaReaderApplication::class)
class ConsentGatingTest {

    /**
     * JUnit builds a new instance for each test method, so each test gets its own backend, which
     * tearDown closes.
     */
    private val backend = BackendStandIn.start()
    private val host: LaunchHost
    private val issue = Issue(1, "issue-1", "Morning edition", "The Daily", "2026-12-17")

    init {
        Preferences.setBackendUrl(backend.url())
        // Selects the platform and lists analytical as a purpose it asks about. The sent event
        // later reports functional, analytical and marketing grants.
        backend.settings().put("cmp", "prenly").putArray("cmp_prenly_purposes").add("analytical")
        host = LaunchHost()
    }

    @After
    fun tearDown() {
        // The host is closed first: close() destroys the screens and stops Koin before the backend
        // goes away.
        host.close()
        backend.close()
    }

    /** Whether Crashlytics collects the reports it records, such as this one, to send them. */
    private fun crashReported(): Boolean {
        // Records a report first, then reads whether collection is enabled, so the answer reflects
        // the current consent.
        Crashlytics.recordException(IllegalStateException("test"))
        return FirebaseCrashlytics.getInstance().isCrashlyticsCollectionEnabled
    }

    private fun storedEvents(): Int {
        val path = ApplicationProvider.getApplicationContext<android.app.Application>().getDatabasePath("statistics.db")
        // No database file means nothing was ever stored, so this returns 0 instead of failing to
        // open.
        if (!path.exists()) return 0
        // Opens read-only and closes both the cursor and the database through use, counting the
        // rows in the visit table.
        return SQLiteDatabase.openDatabase(path.path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            db.rawQuery("SELECT count(*) FROM visit", null).use { it.moveToFirst(); it.getInt(0) }
        }
    }

    private fun saveDialog(grant: Boolean) {
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Clicking item 0 turns on the first purpose listed; without the click, saving leaves the
        // purposes refused.
        if (grant) dialog.listView.performItemClick(dialog.listView, 0, 0)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs the main looper so the saved choice takes effect before the caller checks it.
        host.step()
    }

    @Test
    fun refusedConsentStopsCrashReportingAndStatisticsUntilGranted() {
        host.launch()
        assertTrue(host.runUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true })
        saveDialog(grant = false)
        // Refusing consent does not stop the launch: it still reaches the start page.
        assertTrue(host.runUntil { host.startedIntents.any { it.component?.className == StartPageActivity::class.java.name } })

        assertFalse(crashReported())
        Analytics.sendPublicationOpen(issue)
        // No row means the event was dropped, not kept to be sent later.
        assertEquals(0, storedEvents())

        // Reopens the platform's settings from whatever screen is current.
        ConsentManagementModuleHolder.displayCmpSettingsDialog(host.current as FragmentActivity)
        assertTrue(host.runUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true })
        saveDialog(grant = true)

        assertTrue(crashReported())
        Analytics.sendPublicationOpen(issue)
        // Once consent is granted, the event reaches the backend; the loop waits until it arrives.
        assertTrue(host.runUntil { backend.collected().isNotEmpty() })
        val event = backend.collected().single()
        assertEquals("publication_open", event.path("name").asText())
        assertEquals("prenly", event.path("cmp").asText())
        // The grants show functional as true even though only the analytical item was clicked, and
        // marketing as false.
        assertEquals("{\"functional\":true,\"analytical\":true,\"marketing\":false}", event.path("prenly_purpose_grants").asText())
    }
}
