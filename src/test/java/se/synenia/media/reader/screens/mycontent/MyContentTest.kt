package se.synenia.media.reader.screens.mycontent

import android.app.Application
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import java.io.File
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.shadows.ShadowDialog
import se.synenia.media.reader.R
import se.synenia.media.reader.activity.StartPageActivity
import se.synenia.media.reader.database.IssueInfoCache
import se.synenia.media.reader.database.TitleCache
import se.synenia.media.reader.databinding.FragmentMyContentBinding
import se.synenia.media.reader.issuemanager.IssueManager
import se.synenia.media.reader.issuemanager.PrenlyIssueManager
import se.synenia.media.reader.replica.awaitMain
import se.synenia.media.reader.replica.find
import se.synenia.media.reader.replica.startFirebase
import se.synenia.media.reader.replica.texts
import se.synenia.media.reader.screens.settings.automaticdownload.AutomaticDownloadsActivity
import se.synenia.media.reader.screens.titlesoverview.TitlesOverviewFragment
import se.synenia.media.reader.titlemanager.storage.TitleStorage
import se.synenia.media.reader.utils.Preferences
import se.synenia.media.reader.utils.StorageUtils
import se.synenia.media.reader.widget.startpage.IssueViewHolder
import se.synenia.prenly.domain.model.IssueIdentifier
import stubs.backend.BackendStandIn

/**
 * My content, the titles overview and the download settings on the app's Koin graph, against the
 * backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class MyContentTest {

    /**
     * An empty compose rule sets no content of its own. It finds nodes in the Compose views of the
     * activities the tests build.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var backend: BackendStandIn
    /**
     * The application context, also used to open TitleStorage when checking what was saved.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        backend = BackendStandIn.start()
        startFirebase()
        startKoin {
            androidContext(app)
            modules(se_synenia_media_reader_di_module_AppKoinModule, se_synenia_prenlyapi_di_module_ApiKoinModule)
        }
        Preferences.setBackendUrl(backend.url())
        // Marking the launch flow as shown lets StartPageActivity open straight on the home page.
        Preferences.setLaunchFlowShown()
    }

    @After
    fun tearDown() {
        stopKoin()
        backend.close()
    }


    /** The download (0) or delete (1) control of the issue named name. */
    private fun control(root: View, name: String, which: Int): View {
        // Finds the item through the TextView showing the name and goes to that view's parent.
        // From there it takes child 0, then its child 1, then the child at index which, so it
        // follows the item layout's exact nesting.
        val item = find(root) { it is TextView && it.text == name }!!.parent as ViewGroup
        return ((item.getChildAt(0) as ViewGroup).getChildAt(1) as ViewGroup).getChildAt(which)
    }

    private fun show(fragment: Fragment): AppCompatActivity {
        var loaded = false
        // The title cache is refreshed and awaited before the activity is built, so the fragment
        // finds titles already loaded.
        TitleCache.update(true) { _, _ -> loaded = true }
        awaitMain { loaded }
        return Robolectric.buildActivity(AppCompatActivity::class.java).setup().get().also {
            it.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        }
    }

    @Test
    fun anIssueDownloadedOnTheHomePageIsListedUnderMyContentUntilItIsDeleted() {
        val activity = Robolectric.buildActivity(StartPageActivity::class.java).setup().get()
        val pager = activity.findViewById<View>(R.id.view_pager)!!
        awaitMain { find(pager) { it is TextView && it.text == "Morning Post 20 May" } != null }
        control(pager, "Morning Post 20 May", 0).performClick()
        // The delete control becoming visible is what marks the download as done.
        awaitMain { control(pager, "Morning Post 20 May", 1).visibility == View.VISIBLE }

        val issue = IssueIdentifier(1, "mp-2024-05-20")
        val insert = IssueIdentifier(3, "si-2024-05-20")
        assertTrue(File(StorageUtils.getMediaPath(issue, "pdf-mp-2024-05-20-4")).exists())
        // Downloading the issue also stored a file of its insert.
        assertTrue(File(StorageUtils.getMediaPath(insert, "pdf-si-2024-05-20-2")).exists())

        // The third tab opens My content.
        activity.findViewById<ViewGroup>(R.id.tab_bar)!!.getChildAt(2).performClick()
        awaitMain { activity.supportFragmentManager.fragments.any { it is MyContentFragment && it.view != null } }
        val myContent = FragmentMyContentBinding.bind(activity.supportFragmentManager.fragments.first { it is MyContentFragment }.requireView())
        // Both the issue and its insert are listed.
        awaitMain { texts(myContent.recyclerView) == listOf("Morning Post 20 May", "Sport Insert 20 May") }

        control(myContent.recyclerView, "Morning Post 20 May", 1).performClick()
        awaitMain { ShadowDialog.getLatestDialog() != null }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        awaitMain { texts(myContent.recyclerView) == listOf("Sport Insert 20 May") }
        assertFalse(File(StorageUtils.getMediaPath(issue, "pdf-mp-2024-05-20-4")).exists())
        // Deleting the issue removes its file and clears its offline flag, and the insert stays
        // listed.
        assertFalse(IssueInfoCache[issue]!!.isAvailableOffline)
    }

    @Test
    fun aHolderBoundToAnotherIssueDuringADownloadShowsThatIssuesControls() {
        val activity = Robolectric.buildActivity(StartPageActivity::class.java).setup().get()
        awaitMain { find(activity.findViewById(R.id.view_pager)!!) { it is TextView && it.text == "Morning Post 19 May" } != null }
        val downloading = IssueIdentifier(1, "mp-2024-05-20")
        // A holder made on its own, outside any list.
        val holder = IssueViewHolder.create(activity, 100)
        holder.bind(IssueInfoCache[downloading]!!)
        control(holder.itemView, "Morning Post 20 May", 0).performClick()
        // The holder is rebound to another issue while the first issue is still downloading.
        holder.bind(IssueInfoCache[IssueIdentifier(1, "mp-2024-05-19")]!!)

        awaitMain { IssueInfoCache[downloading]!!.isAvailableOffline }
        // When the first download finishes, the rebound holder still shows the download control of
        // the issue it now shows.
        assertEquals(View.VISIBLE, control(holder.itemView, "Morning Post 19 May", 0).visibility)
    }

    @Test
    fun aRefusedDownloadIsToldAsDeniedAndStoresNothing() {
        val told = ArrayList<String>()
        // The backend refuses this issue. Every callback is recorded in the order it fires.
        PrenlyIssueManager.getInstance().downloadIssue(IssueIdentifier(1, "mp-2024-05-18"), object : IssueManager.DownloadIssueCallback {
            override fun onAccessDenied() { told += "denied" }
            override fun onDownloadStarted() { told += "started" }
            override fun onDownloaded(issueIdentifiers: Array<IssueIdentifier>) { told += "downloaded" }
            override fun onDownloadProgress(progress: Int) { told += "progress" }
            override fun onFail(throwable: Throwable) { told += "failed" }
        })
        awaitMain { "failed" in told }

        // The download starts, is denied and then fails, with no progress or completion in
        // between. No media file is written.
        assertEquals(listOf("started", "denied", "failed"), told)
        assertFalse(File(StorageUtils.getMediaPath(IssueIdentifier(1, "mp-2024-05-18"), "pdf-mp-2024-05-18-1")).exists())
    }

    @Test
    fun aTitleMarkedAsFavouriteIsStoredOnTheBackendAndListedUnderFavourites() {
        val overview = TitlesOverviewFragment()
        val activity = show(overview)
        awaitMain { texts(overview.requireView()) == listOf("Morning Post", "Weekend Magazine") }
        compose.onAllNodesWithContentDescription("Add to favourites")[1].performClick()
        awaitMain { "PUT /api/favorites/2" in backend.requests() }
        // compose.waitUntil polls for up to 10 seconds until exactly one remove button shows.
        compose.waitUntil(10_000) { compose.onAllNodesWithContentDescription("Remove from favourites").fetchSemanticsNodes().size == 1 }
        // A new TitleStorage reads the favourite back from storage.
        assertEquals(setOf(2), TitleStorage(app).favoriteTitleIds)

        overview.launchOpenTitle(1)
        // Opening title 1 lists its issues, newest first.
        awaitMain { texts(overview.requireView()).take(2) == listOf("Morning Post 20 May", "Morning Post 19 May") }

        val myContent = MyContentFragment()
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, myContent).commitNow()
        val screen = FragmentMyContentBinding.bind(myContent.requireView())
        screen.tabLayout.getTabAt(1)!!.select()
        // The second tab of My content lists the favourite titles.
        awaitMain { texts(screen.recyclerView) == listOf("Weekend Magazine") }
    }

    @Test
    fun aFavouriteTheBackendDoesNotTakeIsNotKept() {
        val overview = show(TitlesOverviewFragment())
        backend.close()
        compose.onAllNodesWithContentDescription("Add to favourites")[0].performClick()
        awaitMain { find(overview.window.decorView) { it is TextView && it.text == "The favourite could not be saved" } != null }
        compose.onAllNodesWithContentDescription("Add to favourites").assertCountEquals(2)
        // After the failure both add buttons remain and no favourite is stored.
        assertEquals(emptySet<Int>(), TitleStorage(app).favoriteTitleIds)
    }

    @Test
    fun switchingAutomaticDownloadsOnForATitleIsSavedWithThePushSettings() {
        var loaded = false
        // The title cache is loaded before the settings activity is built, so its switches have
        // titles.
        TitleCache.update(true) { _, _ -> loaded = true }
        awaitMain { loaded }
        val activity = Robolectric.buildActivity(AutomaticDownloadsActivity::class.java).setup().get()
        // The switches sit in the first child of the content view, one for each title in list
        // order.
        val switches = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        assertEquals(listOf("Morning Post", "Weekend Magazine"), texts(switches))

        (switches.getChildAt(1) as Switch).performClick()
        // The second switch turns on automatic download for title 2.
        awaitMain { TitleStorage(app).automaticDownloadTitleIds == setOf(2) }
        val saved = OkHttpClient().newCall(Request.Builder().url(backend.url() + "api/device/push-settings").build()).execute().body!!.string()
        assertTrue(saved, saved.replace(" ", "").contains("\"automatic_download_title_ids\":[2]"))
    }
}
