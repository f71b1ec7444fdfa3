package se.synenia.media.reader.activity

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.content.IntentCompat
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.ksp.generated.se_synenia_media_reader_di_module_AppKoinModule
import org.koin.ksp.generated.se_synenia_prenlyapi_di_module_ApiKoinModule
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import se.synenia.media.reader.R
import se.synenia.media.reader.replica.awaitMain
import se.synenia.media.reader.replica.screens.ReplicaActivity
import se.synenia.media.reader.replica.startFirebase
import se.synenia.media.reader.replica.find
import se.synenia.media.reader.replica.texts
import se.synenia.media.reader.screens.podcastdetails.PodcastDetailsActivity
import se.synenia.media.reader.screens.podcastdetails.PodcastDetailsArgs
import se.synenia.media.reader.screens.usertitlepicker.UserTitlePickerDialog
import se.synenia.media.reader.titlemanager.storage.TitleStorage
import se.synenia.media.reader.utils.Preferences
import se.synenia.media.reader.utils.StorageUtils
import se.synenia.media.reader.widget.startpage.StartPageView
import se.synenia.prenly.domain.model.IssueIdentifier
import stubs.backend.BackendStandIn

/**
 * The start page as the launch flow opens it (a plain intent), on the app's Koin graph, against the
 * backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class StartPageActivityTest {

    /**
     * An empty compose rule launches no activity of its own; it lets tests find Compose nodes in
     * whatever the activity shows.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var backend: BackendStandIn
    private lateinit var controller: ActivityController<StartPageActivity>

    @Before
    fun setUp() {
        backend = BackendStandIn.start()
        startFirebase()
        startKoin {
            androidContext(ApplicationProvider.getApplicationContext<Application>())
            modules(se_synenia_media_reader_di_module_AppKoinModule, se_synenia_prenlyapi_di_module_ApiKoinModule)
        }
        Preferences.setBackendUrl(backend.url())
    }

    @After
    fun tearDown() {
        // Some tests never call start and leave controller unset, so the check avoids touching an
        // uninitialised lateinit.
        if (::controller.isInitialized) controller.pause().stop().destroy()
        stopKoin()
        backend.close()
    }

    private fun start(): StartPageActivity {
        // Built without an intent, the way the launch flow opens the page.
        controller = Robolectric.buildActivity(StartPageActivity::class.java).setup()
        return controller.get()
    }

    /** Starts the page past the instructions and waits for the configured tabs. */
    private fun startAtTheTabs(): StartPageActivity {
        // Must come before start, since the instructions are shown or skipped as the page starts.
        Preferences.setLaunchFlowShown()
        val activity = start()
        awaitMain { activity.findViewById<ViewGroup>(R.id.tab_bar)!!.childCount > 0 }
        return activity
    }


    @Test
    fun showsTheConfiguredTabsAndAsksBeforeExiting() {
        val activity = startAtTheTabs()
        val tabBar = activity.findViewById<ViewGroup>(R.id.tab_bar)!!

        assertEquals(listOf("Home", "Archive", "My content", "Podcasts", "Web", "Settings"), texts(tabBar))
        assertEquals(Color.parseColor("#1A3A5F"), activity.window.statusBarColor)

        val pager = activity.findViewById<ViewPager2>(R.id.view_pager)!!
        tabBar.getChildAt(1).performClick()
        assertEquals(1, pager.currentItem)
        // The first back returns from tab 1 to tab 0; a second back on tab 0 opens the exit
        // dialog.
        activity.onBackPressed()
        assertEquals(0, pager.currentItem)
        activity.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(texts(dialog.window!!.decorView).contains("Do you want to exit the app?"))
    }

    @Test
    fun withoutTheConfigurationTheRetryViewShowsAgainWhileFetchingFails() {
        Preferences.setLaunchFlowShown()
        // Closed before start, so every configuration fetch fails.
        backend.close()
        val activity = start()
        val noConfig = activity.findViewById<View>(R.id.no_app_config_view)!!
        awaitMain { noConfig.visibility == View.VISIBLE }

        activity.findViewById<View>(R.id.retry_text)!!.performClick()
        // The retry hides the view at once; the failed fetch then shows it again and the tab bar
        // stays empty.
        assertEquals(View.GONE, noConfig.visibility)
        awaitMain { noConfig.visibility == View.VISIBLE }
        assertEquals(0, activity.findViewById<ViewGroup>(R.id.tab_bar)!!.childCount)
    }

    @Test
    fun homeTabShowsTheConfiguredPartsAndOpensATappedIssue() {
        // startAtTheTabs is not used because it would wait for tabs; this test waits for the
        // pager's content instead.
        Preferences.setLaunchFlowShown()
        val activity = start()
        val pager = activity.findViewById<ViewPager2>(R.id.view_pager)!!
        val expected = listOf(
            "Morning Post 20 May", // issue header: the latest issue of its title
            "New lighthouse keeper starts on Monday", "A night at the lighthouse", // articles
            "Weekend Magazine 18 May", // carousel
            "Morning Post, Weekend Magazine", "Sport Insert", "Sport Insert 20 May", // dynamic: the title group
        )
        // containsAll ignores order and any other texts on the page.
        awaitMain { texts(pager).containsAll(expected) }
        // The banner's image is kept on disk under the start page's checksum.
        val checksum = (find(pager) { it is StartPageView } as StartPageView).checksum
        awaitMain { File(StorageUtils.getPathForStartPageMediaSaving(checksum, "image-banner-summer")).exists() }

        // The title text's parent is taken as the issue item that receives the tap.
        val issue = find(pager) { it is TextView && it.text == "Weekend Magazine 18 May" }!!.parent as View
        issue.performClick()
        // peek leaves the intent in place, so nextStartedActivity below still returns it.
        awaitMain { shadowOf(activity).peekNextStartedActivity() != null }
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(ReplicaActivity::class.java.name, intent.component!!.className)
        // The tapped issue belongs to title 2, the same id the title picker test stores.
        assertEquals(IssueIdentifier(2, "wm-2024-05-18"), IntentCompat.getParcelableExtra(intent, "issue_id", IssueIdentifier::class.java))
    }

    /**
     * J19: the podcasts tab lists the channels and opens the tapped one's page.
     */
    @Test
    fun podcastsTabListsTheChannelsAndOpensTheTappedOne() {
        val activity = startAtTheTabs()
        val tabBar = activity.findViewById<ViewGroup>(R.id.tab_bar)!!
        // Index 3 is Podcasts in the tab order asserted above.
        tabBar.getChildAt(3).performClick()
        // Waits up to 60_000 ms for a channel name to appear.
        compose.waitUntil(60_000) { compose.onAllNodesWithText("Long Reads Aloud").fetchSemanticsNodes().isNotEmpty() }

        compose.onNodeWithText("Coast Talk").performClick()
        awaitMain { shadowOf(activity).peekNextStartedActivity() != null }
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PodcastDetailsActivity::class.java.name, started.component!!.className)
        assertEquals("coast-talk", started.getParcelableExtra(PodcastDetailsActivity.ARG_PODCAST, PodcastDetailsArgs::class.java)!!.slug)
    }

    @Test
    fun instructionsShowTheirFiveTipsUntilGetStarted() {
        // The launch flow is not marked as shown, so the instructions open first.
        val activity = start()
        compose.onNodeWithText("Browse the pages").assertIsDisplayed()
        listOf("See all pages", "Read an article", "Change the text", "All articles").forEach { title ->
            compose.onNodeWithText("Next").performClick()
            // runCatching turns a failed display assertion into false, so waitUntil keeps polling
            // instead of throwing.
            compose.waitUntil(60_000) { runCatching { compose.onNodeWithText(title).assertIsDisplayed() }.isSuccess }
        }
        compose.onNodeWithText("Get started").performClick()

        // The instructions' state changes off the main thread, and they leave with an animation
        // that runs on the main looper's clock.
        val fragments = activity.supportFragmentManager
        compose.waitUntil(60_000) {
            // Each poll moves the main looper's clock 100 ms so the exit animation can finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            fragments.findFragmentByTag("instructions") == null
        }
        // The title picker follows the instructions.
        assertTrue(fragments.findFragmentByTag("title_picker") is UserTitlePickerDialog)
    }

    @Test
    fun titlePickerKeepsThePickAndGoesOnToTheTabs() {
        val activity = start()
        awaitMain { activity.supportFragmentManager.findFragmentByTag("instructions") != null }
        // Back leaves the instructions, which brings up the title picker in the same container.
        activity.onBackPressed()
        val picker = activity.findViewById<ViewGroup>(R.id.instructions_container)!!
        awaitMain { texts(picker).containsAll(listOf("Morning Post", "Weekend Magazine", "Sport Insert")) }

        find(picker) { it is TextView && it.text == "Weekend Magazine" }!!.performClick()
        val tabBar = activity.findViewById<ViewGroup>(R.id.tab_bar)!!
        awaitMain { tabBar.childCount > 0 }
        // Picking Weekend Magazine stores its title id, 2.
        assertEquals(2, TitleStorage(ApplicationProvider.getApplicationContext()).userPreferredTitleId)
        assertNull(activity.supportFragmentManager.findFragmentById(R.id.instructions_container))
    }

    @Test
    fun asksForTheNotificationPermissionFirstAndGoesOnWithItsAnswer() {
        // Notifications are off and no rationale is due, so the permission is requested right
        // away.
        notificationsDisabled(rationale = false)
        val activity = start()
        val request = shadowOf(activity).lastRequestedPermission
        assertArrayEquals(arrayOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions)
        // The instructions wait for the permission answer.
        assertNull(activity.supportFragmentManager.findFragmentByTag("instructions"))

        // Robolectric records the request but does not answer it, so the grant is delivered by
        // hand.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        awaitMain { activity.supportFragmentManager.findFragmentByTag("instructions") != null }
    }

    @Test
    fun aDeclinedRationaleIsKept() {
        // When a rationale is due, the dialog comes first and no request is made yet.
        notificationsDisabled(rationale = true)
        val activity = start()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(texts(dialog.window!!.decorView).contains("Allow notifications to hear when a new issue is out."))
        assertNull(shadowOf(activity).lastRequestedPermission)

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // Runs pending main-looper work so the decline takes effect before the check.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(Preferences.hasUserDeclinedNotificationRationale())
    }

    /**
     * Sets both shadows before start, since the page checks them as it starts.
     */
    private fun notificationsDisabled(rationale: Boolean) {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, rationale)
    }

}
