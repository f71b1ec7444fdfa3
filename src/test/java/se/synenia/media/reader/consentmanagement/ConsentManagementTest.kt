/*
 * Configures a consent platform, with its API key, notice, and the vendor and purpose ids that
 * stand for app features, in the backend's settings before LaunchHost is built. The test then
 * launches the app and checks three stages. First, the consent notice holds the launch before the
 * start page and crash collection stays off. Accepting the notice lets the launch continue and
 * turns on both the vendor and crash collection. Refusing the vendor later in the platform's
 * preferences turns collection off again.
 */
package se.synenia.media.reader.consentmanagement

import android.app.AlertDialog
import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.didomi.sdk.Didomi
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import se.synenia.media.reader.activity.StartPageActivity
import se.synenia.media.reader.activity.SyneniaReaderApplication
import se.synenia.media.reader.launchflow.LaunchHost
import se.synenia.media.reader.reporting.Crashlytics
import se.synenia.media.reader.utils.Preferences
import se.synenia.prenly.domain.consentmanagement.Cmp
import stubs.backend.BackendStandIn

/**
 * J36: a configured consent platform asks at first start, before the start page, and the choice
 * made there (and later in its settings) decides what crash reporting does.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SyneniaReaderApplication::class)
class ConsentManagementTest {

    private val backend = BackendStandIn.start()
    private val host: LaunchHost

    init {
        Preferences.setBackendUrl(backend.url())
        // Maps the firebase_crashlytics feature to vendor c:123 and the analytical purpose to the
        // platform's analytics purpose; the vendor status is later looked up as 123, without the
        // c: prefix.
        backend.settings().put("cmp", "didomi").set<Nothing>(
            "cmp_didomi",
            backend.settings().objectNode().put("api_key", "key").put("notice_id", "notice").apply {
                putObject("vendor_ids").putArray("firebase_crashlytics").add("c:123")
                putObject("purpose_ids").put("analytical", "analytics")
            },
        )
        host = LaunchHost()
    }

    @After
    fun tearDown() {
        host.close()
        backend.close()
    }

    /**
     * True once any intent the app started names the start page activity.
     */
    private fun startPageReached() = host.startedIntents.any { it.component?.className == StartPageActivity::class.java.name }

    /** Whether Crashlytics collects the reports it records, such as this one, to send them. */
    private fun crashReported(): Boolean {
        Crashlytics.recordException(IllegalStateException("test"))
        return FirebaseCrashlytics.getInstance().isCrashlyticsCollectionEnabled
    }

    @Test
    fun introAsksAtFirstStartAndTheChoicesGateCrashReporting() {
        host.launch()
        assertTrue(host.runUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true })
        // Runs for at most 500 ms, a wait expected to time out; the result is ignored and checked
        // on the next line instead.
        host.runUntil(500) { startPageReached() }
        assertFalse("the launch waits for the choice", startPageReached())
        // The platform is on, but with no choice made yet, crash collection is off.
        assertTrue(ConsentManagementModuleHolder.isCmpEnabled())
        assertFalse(crashReported())

        // The positive button of the first-start notice accepts, which lets the launch continue.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(host.runUntil { startPageReached() })
        assertTrue(Didomi.getInstance().currentUserStatus.vendors.getValue("123").enabled)
        assertTrue(ConsentManagementModuleHolder.hasConsentForFeature(Cmp.Feature.FIREBASE_CRASHLYTICS))
        assertTrue(crashReported())

        // The settings row reopens the platform's preferences; vendor 123 is refused there.
        ConsentManagementModuleHolder.displayCmpSettingsDialog(host.current as FragmentActivity)
        // Lets the preferences dialog show before it is read.
        host.step()
        val preferences = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        // Clicks the list item at position 2 with id 2.
        preferences.listView.performItemClick(preferences.listView, 2, 2)
        preferences.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs the looper so the saved choice reaches the consent module before the checks below.
        host.step()
        assertFalse(ConsentManagementModuleHolder.hasConsentForFeature(Cmp.Feature.FIREBASE_CRASHLYTICS))
        assertFalse(crashReported())
    }
}
