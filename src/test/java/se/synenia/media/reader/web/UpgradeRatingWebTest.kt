/*
 * Launches the app through LaunchHost against a local test backend whose settings a test changes
 * before launch, then runs the host until a wanted activity, dialog or state appears. Tests cover
 * a forced upgrade when the backend's minimum version is above the app's, the version check after
 * a config refetch, the rating prompt at a configured opening, and a custom web tab whose
 * JavascriptBridge logs in and answers with a JWT. RecordingWebView replaces WebView's shadow for
 * the whole class so messages posted to the page can be read back as JSON. The last test calls the
 * WebView intent-link and origin helpers directly.
 */
package se.synenia.media.reader.web

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import androidx.appcompat.app.AlertDialog
import android.content.DialogInterface
import android.net.Uri
import android.view.View
import android.webkit.WebMessage
import android.widget.EditText
import java.util.Base64
import org.json.JSONObject
import org.koin.core.parameter.parametersOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowWebView
import android.provider.Settings
import android.view.ViewGroup
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import se.synenia.media.reader.R
import se.synenia.media.reader.activity.StartPageActivity
import se.synenia.media.reader.activity.SyneniaReaderApplication
import se.synenia.media.reader.app.update.AppUpdateManager
import se.synenia.media.reader.apprating.AppRatingStorage
import se.synenia.media.reader.fragment.WebFragment
import se.synenia.media.reader.launchflow.LaunchHost
import se.synenia.media.reader.screens.forceupgrade.ForceUpgradeActivity
import se.synenia.media.reader.utils.Preferences
import stubs.backend.BackendStandIn

/**
 * The forced upgrade, the rating prompt and a custom web tab with its JavaScript bridge, as the app launches against the
 * backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SyneniaReaderApplication::class, shadows = [RecordingWebView::class])
class UpgradeRatingWebTest {

    /**
     * JUnit makes a new instance per test, so each test gets its own backend and host, and init
     * stores the backend URL before any launch.
     */
    private val backend = BackendStandIn.start()
    private val host = LaunchHost()
    private val app = ApplicationProvider.getApplicationContext<SyneniaReaderApplication>()

    init {
        Preferences.setBackendUrl(backend.url())
    }

    @After
    fun tearDown() {
        host.close()
        backend.close()
    }

    /**
     * Narrows every intent the host started to those addressed to the named activity class.
     */
    private fun started(name: String) = host.startedIntents.filter { it.component?.className == name }

    private fun launchToStartPage(): StartPageActivity {
        host.launch()
        // runUntil returns false if the start page never starts, failing the assertion instead of
        // hanging.
        assertTrue(host.runUntil { started(StartPageActivity::class.java.name).isNotEmpty() })
        return host.current as StartPageActivity
    }

    @Test
    fun aMinimumVersionAboveTheAppsLeavesTheLaunchAtTheForcedUpgrade() {
        backend.settings().put("minimum_app_version", 2)
        // Animations off, as Robolectric has no clock to end the screen's endless spinner by.
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        host.launch()
        // The run ends once an intent addressed to the app store package has started.
        assertTrue(host.runUntil { host.startedIntents.any { it.`package` == "com.android.vending" } })

        val upgrade = started(ForceUpgradeActivity::class.java.name).single()
        // The upgrade screen is started with FLAG_ACTIVITY_CLEAR_TASK, so nothing of the earlier
        // task stays beneath it.
        assertTrue(upgrade.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertEquals(app.getString(R.string.force_update_warn_msg), ShadowToast.getTextOfLatestToast())
        assertEquals("https://play.google.com/store/apps/details?id=${app.packageName}",
            host.startedIntents.last { it.`package` == "com.android.vending" }.dataString)
        // The launching activity finishes and the start page is never started.
        assertTrue(host.current!!.isFinishing)
        assertTrue(started(StartPageActivity::class.java.name).isEmpty())
    }

    @Test
    fun theVersionRuleRequiresAnUpgradeOnlyAboveTheAppsVersionCode() {
        launchToStartPage()
        val updateManager = KoinJavaComponent.get<AppUpdateManager>(AppUpdateManager::class.java)
        // No upgrade is required until the minimum of 2 is fetched again, so the check follows the
        // refetched configuration.
        assertFalse(updateManager.isUpdateRequired(app))
        backend.settings().put("minimum_app_version", 2)
        KoinJavaComponent.get<unnamed.ConfigRepository>(unnamed.ConfigRepository::class.java).let {
            // runBlocking waits for the suspending fetch to finish before the check runs.
            kotlinx.coroutines.runBlocking { it.fetchAppConfiguration() }
        }
        assertTrue(updateManager.isUpdateRequired(app))
    }

    @Test
    fun theRatingPromptIsAskedForOnceAtTheConfiguredOpening() {
        // With the prompt set for the second opening, the first launch must not request it.
        backend.settings().put("app_rating_openings", 2)
        launchToStartPage()
        val storage = KoinJavaComponent.get<AppRatingStorage>(AppRatingStorage::class.java)
        assertFalse(storage.ratingRequested)

        // A second launch is that opening; runUntil waits for the request, and the opening count
        // read afterwards is 3.
        host.launch(Intent(app, StartPageActivity::class.java))
        assertTrue(host.runUntil { storage.ratingRequested })
        assertEquals(3, storage.countOpening())
    }

    @Test
    fun aCustomTabShowsItsPageGoesBackAndItsBridgeLogsInAndAnswersWithTheJwt() {
        // Marking the launch flow shown lets the launch reach the start page and its tab bar.
        Preferences.setLaunchFlowShown()
        val activity = launchToStartPage()
        val tabBar = activity.requireViewById<ViewGroup>(R.id.tab_bar)
        // Tabs are added asynchronously and the fifth one, index 4, is the custom web tab, so the
        // run waits for more than four children.
        assertTrue(host.runUntil { tabBar.childCount > 4 })
        tabBar.getChildAt(4).performClick()
        // Waits until the WebFragment has created its view, since the web view is looked up inside
        // that view.
        assertTrue(host.runUntil { activity.supportFragmentManager.fragments.any { it is WebFragment && it.view != null } })
        val fragment = activity.supportFragmentManager.fragments.first { it is WebFragment } as WebFragment
        val webView = fragment.requireView().findViewById<WebView>(R.id.web_view)
        assertEquals(backend.url() + "web/about.html", shadowOf(webView).lastLoadedUrl)
        // This web view's shadow is a RecordingWebView, so posted gains every message posted to
        // the page, in order.
        val posted = Shadow.extract<RecordingWebView>(webView).posted
        // Parses every posted message as JSON and returns the latest with the given action, or
        // null; parsing on each call picks up messages posted since the last one.
        fun answer(action: String) = posted.map(::JSONObject).lastOrNull { it.getString("action") == action }
        // The tab's own bridge tells the page the player's state.
        assertTrue(host.runUntil { answer("playing")?.getBoolean("isPlaying") == false })

        // Once the shadow reports history, the navigator bar shows, and its back button must call
        // goBack exactly once.
        shadowOf(webView).setCanGoBack(true)
        assertTrue(fragment.requireView().findViewById<View>(R.id.browser_navigator).isShown)
        fragment.requireView().findViewById<View>(R.id.navigate_back).performClick()
        assertEquals(1, shadowOf(webView).goBackInvocations)

        // A second bridge is built from Koin with the page URL, web view and fragment; its answers
        // reach the same web view, so they land in posted.
        val bridge = KoinJavaComponent.get<JavascriptBridge>(JavascriptBridge::class.java, null) {
            parametersOf(backend.url() + "web/about.html", webView, fragment)
        }
        // Run in the fragment's lifecycle scope while host.runUntil drives the looper; the login
        // request opens the login dialog filled in below.
        fragment.lifecycleScope.launch { bridge.handleRequest("""{"action":"login"}""") }
        assertTrue(host.runUntil { ShadowDialog.getLatestDialog() is AlertDialog })
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.login_username)!!.setText("anna")
        dialog.findViewById<EditText>(R.id.login_password)!!.setText("secret")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(host.runUntil { answer("login") != null })
        assertTrue(answer("login")!!.getBoolean("success"))

        fragment.lifecycleScope.launch { bridge.handleRequest("""{"action":"getUserDataJwt"}""") }
        assertTrue(host.runUntil { answer("getUserDataJwt") != null })
        // A JWT is three dot-separated base64url parts; the middle one is the claims JSON, decoded
        // here to read the name claim.
        val claims = JSONObject(String(Base64.getUrlDecoder().decode(answer("getUserDataJwt")!!.getString("jwt").split(".")[1])))
        assertEquals("anna", claims.getString("name"))
    }

    @Test
    fun anIntentLinkWithNothingToOpenItLoadsItsFallbackAndOriginsIncludeSubdomains() {
        val webView = WebView(app)
        // An intent link with a browser fallback and no app to open it returns true and loads the
        // decoded fallback URL; a plain https link returns false.
        assertTrue(webView.handleIntentUri(Uri.parse("intent://x#Intent;scheme=https;S.browser_fallback_url=https%3A%2F%2Ffb;end")))
        assertEquals("https://fb", shadowOf(webView).lastLoadedUrl)
        assertFalse(webView.handleIntentUri(Uri.parse("https://a.com/x")))
        val maps = ComponentName("com.maps", "com.maps.Open")
        // Registers an activity that takes VIEW of the geo scheme with the DEFAULT and BROWSABLE
        // categories, so the geo intent link finds a handler.
        shadowOf(app.packageManager).addActivityIfNotPresent(maps)
        shadowOf(app.packageManager).addIntentFilterForActivity(maps, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT); addCategory(Intent.CATEGORY_BROWSABLE); addDataScheme("geo")
        })
        val activity = Robolectric.buildActivity(Activity::class.java).create().get()
        // Built on an Activity so the start is recorded on that activity's shadow; the launched
        // intent must carry CATEGORY_BROWSABLE.
        assertTrue(WebView(activity).handleIntentUri(Uri.parse("intent://0,0#Intent;scheme=geo;action=android.intent.action.VIEW;end")))
        assertTrue(shadowOf(activity).nextStartedActivity.hasCategory(Intent.CATEGORY_BROWSABLE))
        // A URL's allowed origins are its scheme and host plus a wildcard for every subdomain of
        // that host.
        assertEquals(setOf("https://a.com", "https://*.a.com"), Uri.parse("https://a.com/x").buildAllowedOrigins())
    }
}

/**
 * A web view that keeps the messages posted to its page.
 */
@Implements(WebView::class)
class RecordingWebView : ShadowWebView() {
    /**
     * Data of each message posted to the page, oldest first.
     */
    val posted = mutableListOf<String>()

    @Implementation
    fun postWebMessage(message: WebMessage, targetOrigin: Uri) {
        posted += message.data
    }
}
