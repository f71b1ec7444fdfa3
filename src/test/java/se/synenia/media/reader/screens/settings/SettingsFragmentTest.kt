package se.synenia.media.reader.screens.settings

import android.app.Application
import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import se.synenia.media.reader.R
import se.synenia.media.reader.activity.StartPageActivity
import se.synenia.media.reader.activity.SyneniaReaderApplication
import se.synenia.media.reader.instructions.InstructionsFragment
import se.synenia.media.reader.job.AuthenticateUserJob
import se.synenia.media.reader.launchflow.LaunchHost
import se.synenia.media.reader.screens.settings.automaticdelete.AutomaticDeleteActivity
import se.synenia.media.reader.screens.settings.automaticdownload.AutomaticDownloadsActivity
import se.synenia.media.reader.screens.settings.licenses.LicensesActivity
import se.synenia.media.reader.screens.settings.notifications.NotificationSettingsActivity
import se.synenia.media.reader.screens.voiceselect.VoiceSelectActivity
import se.synenia.media.reader.thread.Dispatch
import se.synenia.media.reader.usermanager.UserManager
import se.synenia.media.reader.utils.Preferences
import se.synenia.media.reader.utils.StorageUtils
import se.synenia.prenly.domain.model.IssueIdentifier
import stubs.backend.BackendStandIn

/**
 * J31/J32: the start page's settings tab, its rows and the support code, on the app as it starts,
 * against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SyneniaReaderApplication::class)
class SettingsFragmentTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val backend = BackendStandIn.start()
    private val host: LaunchHost

    init {
        Preferences.setBackendUrl(backend.url())
        Preferences.setLaunchFlowShown()
        host = LaunchHost()
    }

    @After
    fun tearDown() {
        host.close()
        backend.close()
    }

    private val activity get() = host.current as StartPageActivity

    private fun view(id: Int): View = activity.findViewById(id)

    private fun openSettingsTab() {
        host.launch()
        // The tab bar is filled in asynchronously; the wait is for all six tabs, of which index 5
        // opens the settings content.
        assertTrue(host.runUntil { (host.current as? StartPageActivity)?.findViewById<ViewGroup>(R.id.tab_bar)?.childCount == 6 })
        activity.findViewById<ViewGroup>(R.id.tab_bar).getChildAt(5).performClick()
        // isShown needs the view and every ancestor to be visible, so this waits until the tab's
        // content is actually displayed.
        assertTrue(host.runUntil { activity.findViewById<View>(R.id.version_text)?.isShown == true })
    }

    /** Taps the row and gives the intent it started. */
    private fun open(id: Int): Intent {
        view(id).performClick()
        // Robolectric pops the next recorded intent; it is null if the tap started nothing, and
        // the caller then fails on it.
        return shadowOf(app).nextStartedActivity
    }

    /**
     * Each call re-reads the latest dialog, so after a new dialog opens it returns that one; the
     * cast fails on a dialog that is not an AppCompat AlertDialog.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    @Test
    fun rowsTheConfigurationEnablesShowAndOpenTheirTargets() {
        // A three-byte file under the media path of issue 1 makes the cache size read 3 B, and it
        // must be gone after downloads are deleted.
        val downloaded = File(StorageUtils.getMediaPath(IssueIdentifier(1, "a"), "page-1")).apply { parentFile!!.mkdirs(); writeText("pdf") }
        openSettingsTab()

        val shown = listOf(R.id.notification_settings, R.id.holder_tts, R.id.automatic_download_button, R.id.automatic_delete_button,
            R.id.delete_downloads_button, R.id.show_instructions_button, R.id.rate_app_button, R.id.policy_button,
            R.id.licences_button, R.id.send_diagnostic_button)
        // The resource name is the assertion message, so a failure names the row at fault.
        shown.forEach { assertTrue(activity.resources.getResourceName(it), view(it).isShown) }
        // No login, no store subscriptions, not logged in, no consent platform in this configuration.
        listOf(R.id.login_button, R.id.manage_subscriptions, R.id.delete_account, R.id.cmp_settings_button)
            .forEach { assertFalse(activity.resources.getResourceName(it), view(it).isShown) }
        assertEquals("Version 1.0 (1)", (view(R.id.version_text) as TextView).text)
        assertEquals("3 B", (view(R.id.cache_size_text) as TextView).text)

        assertEquals(NotificationSettingsActivity::class.java.name, open(R.id.notification_settings).component!!.className)
        assertEquals(VoiceSelectActivity::class.java.name, open(R.id.voice_button).component!!.className)
        assertEquals(AutomaticDownloadsActivity::class.java.name, open(R.id.automatic_download_button).component!!.className)
        assertEquals(AutomaticDeleteActivity::class.java.name, open(R.id.automatic_delete_button).component!!.className)
        // The rate row opens a market URI for this package, and the policy row opens the
        // configured policy address.
        assertEquals("market://details?id=${app.packageName}", open(R.id.rate_app_button).dataString)
        assertEquals("https://example.org/privacy", open(R.id.policy_button).dataString)

        view(R.id.show_instructions_button).performClick()
        // One host step lets the tap take effect before the instructions fragment is looked for;
        // back then leaves it so the rows are found again.
        host.step()
        assertTrue(activity.supportFragmentManager.fragments.any { it is InstructionsFragment })
        activity.onBackPressed()

        view(R.id.delete_downloads_button).performClick()
        assertEquals("Delete downloads", dialog().findViewById<TextView>(R.id.title_label)!!.text)
        dialog().findViewById<View>(R.id.ok_button)!!.performClick()
        // Deletion finishes asynchronously: both the file and the size text are polled until the
        // file is gone and the text reads 0 B.
        assertTrue(host.runUntil { !downloaded.exists() && (view(R.id.cache_size_text) as TextView).text == "0 B" })

        host.startedIntents.clear()
        view(R.id.licences_button).performClick()
        // Waits until the licences screen is current and shows a text naming Koin, one of the
        // libraries the app uses.
        assertTrue(host.runUntil { host.current is LicensesActivity && host.visibleTexts().any { "Koin" in it } })
    }

    /**
     * J33: the login row follows the session: the user's name once logged in, "Log in" once not.
     */
    @Test
    fun theLoginRowFollowsTheSession() {
        openSettingsTab()
        // single() fails unless exactly one SettingsFragment is attached; its row is kept and its
        // text polled across the session changes.
        val settings = activity.supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().single()
        val row = settings.requireView().findViewById<TextView>(R.id.login_button)
        assertEquals("Log in", row.text)

        AuthenticateUserJob("anna", "secret", false, null).run()
        assertTrue(host.runUntil { row.text == "Log out Anna" })
        // Logging out runs on the background dispatcher, and the row is polled until it reads Log
        // in again.
        Dispatch.async.bg { UserManager.logOut() }
        assertTrue(host.runUntil { row.text == "Log in" })
    }

    @Test
    fun supportCodeIsShownAndCopiedAndAFailureIsReported() {
        openSettingsTab()
        view(R.id.send_diagnostic_button).performClick()
        assertEquals("Send device information", dialog().findViewById<TextView>(R.id.title_label)!!.text)
        val ask = dialog()
        ask.findViewById<View>(R.id.ok_button)!!.performClick()
        // OK replaces the confirmation with a second dialog holding the code, so the wait is for a
        // latest dialog other than the first.
        assertTrue(host.runUntil { ShadowDialog.getLatestDialog() !== ask })

        val code = dialog().findViewById<TextView>(R.id.title_label)!!.text.toString()
        // The support code is eight uppercase hex digits, and it is the assertion message so a
        // mismatch shows it.
        assertTrue(code, code.matches(Regex("[0-9A-F]{8}")))
        assertTrue(backend.requests().contains("POST /rpc"))
        assertEquals(code, app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)
        dialog().findViewById<View>(R.id.ok_button)!!.performClick()
        assertTrue(host.runUntil { "The code has been copied" in host.visibleTexts() })

        backend.close()
        view(R.id.send_diagnostic_button).performClick()
        dialog().findViewById<View>(R.id.ok_button)!!.performClick()
        assertTrue(host.runUntil { "An error occurred" in host.visibleTexts() })
    }
}
