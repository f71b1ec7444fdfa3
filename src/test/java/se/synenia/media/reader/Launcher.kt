package se.synenia.media.reader

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import java.io.File
import java.net.ServerSocket
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.config.ConfigurationRegistry
import se.synenia.media.reader.activity.StartPageActivity
import se.synenia.media.reader.activity.SyneniaReaderApplication
import se.synenia.media.reader.launchflow.LaunchHost
import se.synenia.media.reader.launchflow.SplashActivity
import se.synenia.media.reader.replica.find
import se.synenia.media.reader.replica.texts
import se.synenia.media.reader.screens.usertitlepicker.UserTitlePickerDialog
import se.synenia.media.reader.utils.Preferences
import stubs.backend.BackendStandIn

/**
 * The start command (README): runs the app the way a launcher does, against the backend
 * stand-in, and saves a PNG of each screen it reaches under target/screens/ (where the native
 * graphics runtime is there; elsewhere it prints the screens' texts only). With
 * -Dlaunch.backend=down the stand-in comes up only after the splash has shown its no-connection
 * view, and the launcher then taps retry.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SyneniaReaderApplication::class)
class Launcher {

    /**
     * The directory is made once per test instance; mkdirs on an existing directory does nothing,
     * so a rerun overwrites files whose number and activity name repeat and leaves the others.
     */
    private val screens = File("target/screens").apply { mkdirs() }
    /**
     * Incremented before use in screen, so the first capture is numbered 01. It is shared by
     * launch and tabs.
     */
    private var screenCount = 0

    @Test
    fun launch() {
        val down = System.getProperty("launch.backend") == "down"
        val port = ServerSocket(0).use { it.localPort }
        var backend = if (down) null else BackendStandIn.start(port)
        // Written before LaunchHost is created, so the app reads this URL from its first request.
        Preferences.setBackendUrl("http://127.0.0.1:$port/")
        val host = LaunchHost()
        try {
            val intent = host.launcherIntent()
            println("Launching ${intent.component!!.className} (backend ${if (down) "down" else "up"} on port $port)")
            host.launch(intent)
            // One step lets the splash lay out before the first capture.
            host.step()
            screen(host)
            // Stops on whichever comes first: leaving the splash, or the splash showing its
            // no-config view.
            host.runUntil { host.current !is SplashActivity || noAppConfigViewShown(host.current!!) }
            // This is true only when the wait above stopped on the retry view; if the splash had
            // already moved on, the retry branch is skipped.
            if (noAppConfigViewShown(host.current!!)) {
                screen(host)
                backend = BackendStandIn.start(port)
                println("Backend stand-in up; tapping retry")
                host.current!!.requireViewById<View>(R.id.retry_text).performClick()
            }
            host.runUntil { host.current !is SplashActivity }
            // as? yields null for any other activity, so a wrong destination fails the assertion
            // below instead of throwing a cast error.
            val startPage = host.current as? StartPageActivity
            assertTrue("the launch did not reach the start page", startPage != null)
            screen(host)
            tabs(host, startPage!!)
            println("App language: ${AppCompatDelegate.getApplicationLocales().toLanguageTags()}")
        } finally {
            // The host is closed before the backend it talks to.
            host.close()
            backend?.close()
        }
    }

    /**
     * Goes on as a user does: past the instructions (back), picks the first title offered, then
     * taps each tab of the tab bar in turn.
     */
    private fun tabs(host: LaunchHost, startPage: StartPageActivity) {
        val tabBar = startPage.requireViewById<ViewGroup>(R.id.tab_bar)
        val fragments = startPage.supportFragmentManager
        // Caps the loop at 10 rounds. The post-increment compares the old value, so rounds run
        // while steps is 0 through 9.
        var steps = 0
        // Each round handles one fragment in the instructions container, until tabs appear.
        while (tabBar.childCount == 0 && steps++ < 10) {
            // Wait for either tabs or a fragment in the container; the checks below decide which
            // one it was.
            host.runUntil { tabBar.childCount > 0 || fragments.findFragmentById(R.id.instructions_container) != null }
            when (val step = fragments.findFragmentById(R.id.instructions_container)) {
                // An empty container means no step remains, so only the tabs are awaited.
                null -> host.runUntil { tabBar.childCount > 0 }
                is UserTitlePickerDialog -> {
                    // The picker's titles can arrive after it is shown, so wait until one is
                    // clickable.
                    host.runUntil { firstTitle(step.requireView()) != null }
                    val title = firstTitle(step.requireView())!! as TextView
                    println("Picking the title ${title.text}")
                    title.performClick()
                    // !== compares instances, so a following step of the same class still counts
                    // as progress.
                    host.runUntil { fragments.findFragmentById(R.id.instructions_container) !== step }
                }
                else -> {
                    screen(host)
                    println("Leaving ${step.javaClass.simpleName} with back")
                    // Any other fragment is taken for an instruction screen and dismissed with
                    // back.
                    startPage.onBackPressed()
                    host.runUntil { fragments.findFragmentById(R.id.instructions_container) !== step }
                }
            }
        }
        // Fails when 10 rounds passed and the tab bar is still empty.
        assertTrue("the start page shows no tabs", tabBar.childCount > 0)
        val pager = startPage.requireViewById<ViewPager2>(R.id.view_pager)
        for (index in 0 until tabBar.childCount) {
            tabBar.getChildAt(index).performClick()
            // The condition is never true, so the host runs to its 5_000 limit and gives the tab's
            // page time to load.
            host.runUntil(5_000) { false }
            // ViewPager2's first child is its internal RecyclerView. The holder at currentItem is
            // the shown page, or null when it is not laid out, in which case null is printed.
            val page = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)?.itemView
            println("Tab ${texts(tabBar.getChildAt(index)).joinToString()} (page ${pager.currentItem}): ${page?.let(host::visibleTexts)}")
            screen(host)
        }
    }

    /**
     * Picks a non-blank TextView with a click listener, which is taken here to be a title row in
     * the picker.
     */
    private fun firstTitle(view: View): View? = find(view) { it is TextView && it.hasOnClickListeners() && it.text.isNotBlank() }

    /**
     * == true turns a missing view into false, for activities without this view.
     */
    private fun noAppConfigViewShown(activity: Activity): Boolean =
        activity.findViewById<View>(R.id.no_app_config_view)?.isShown == true

    private fun screen(host: LaunchHost) {
        val activity = host.current!!
        // For example, the third capture on the splash is named 03-SplashActivity.
        val name = "%02d-%s".format(++screenCount, activity.javaClass.simpleName)
        // Texts are printed for every screen except the start page once it has tabs, since tabs
        // prints those pages itself.
        if (activity !is StartPageActivity || activity.findViewById<ViewGroup>(R.id.tab_bar).childCount == 0) {
            println("Screen $name: ${host.visibleTexts()}")
        }
        // Without native graphics mode only the texts are printed and no image is drawn.
        if (ConfigurationRegistry.get(GraphicsMode.Mode::class.java) != GraphicsMode.Mode.NATIVE) return
        val root = activity.window.decorView.rootView
        // coerceAtLeast(1) keeps createBitmap from getting a zero size when the root has not been
        // measured.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // PNG is lossless, so the quality argument of 100 has no effect.
        File(screens, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved target/screens/$name.png")
    }
}
