package se.synenia.media.reader.launchflow

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleInitializer
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.time.Duration
import javax.xml.parsers.DocumentBuilderFactory
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.w3c.dom.Element
import se.synenia.media.reader.replica.startFirebase

/**
 * Does the device's part for the app under Robolectric, as a launcher and the system would: sends
 * the launcher intent, starts each activity the app starts (a single-top activity on top gets the
 * intent, a CLEAR_TASK start closes the others), closes one on top that finishes, makes the screen again when the app's language
 * changes, and runs the main looper while the app waits on other threads.
 */
class LaunchHost {

    private val application = ApplicationProvider.getApplicationContext<Application>()
    private val activities = ArrayList<ActivityController<out Activity>>()
    private var appLocales = AppCompatDelegate.getApplicationLocales()

    init {
        // A device creates the app's content providers with the process: androidx.startup's runs
        // the initializers, the process lifecycle among them, and Firebase's starts the FirebaseApp.
        // In a JVM that ran one before, the initializers are done, and the process lifecycle is
        // handed this application.
        if (ProcessLifecycleOwner.get().lifecycle.currentState == Lifecycle.State.INITIALIZED) {
            Robolectric.buildContentProvider(InitializationProvider::class.java).create("${application.packageName}.androidx-startup")
        } else {
            ProcessLifecycleInitializer().create(application)
        }
        startFirebase()
    }

    /** Every intent the app started, in order. */
    val startedIntents = ArrayList<Intent>()

    val current: Activity?
        get() = activities.lastOrNull()?.get()

    /** The MAIN/LAUNCHER intent of the app's launcher activity in the merged manifest. */
    fun launcherIntent(): Intent {
        val manifest = DocumentBuilderFactory.newInstance().apply { isNamespaceAware = true }
            .newDocumentBuilder().parse(File("target/android/AndroidManifest.xml")).documentElement
        val packageName = manifest.getAttribute("package")
        val activity = manifest.getElementsByTagName("activity").elements().first { activity ->
            val name = activity.androidName()
            val filters = activity.getElementsByTagName("intent-filter").elements()
            (name.startsWith(".") || name.startsWith("$packageName.")) && filters.any { filter ->
                filter.getElementsByTagName("action").elements().any { it.androidName() == Intent.ACTION_MAIN } &&
                    filter.getElementsByTagName("category").elements().any { it.androidName() == Intent.CATEGORY_LAUNCHER }
            }
        }
        val className = activity.androidName().let { if (it.startsWith(".")) packageName + it else it }
        return Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName(packageName, className)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    fun launch(intent: Intent = launcherIntent()): Activity {
        start(intent)
        return current!!
    }

    /**
     * Runs the app until condition holds (true) or timeoutMillis has passed (false).
     */
    fun runUntil(timeoutMillis: Long = 20_000, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMillis
        while (System.currentTimeMillis() < end) {
            step()
            if (condition()) return true
            Thread.sleep(20)
        }
        return false
    }

    fun step() {
        shadowOf(Looper.getMainLooper()).idle()
        while (activities.size > 1 && activities.last().get().isFinishing) {
            activities.removeAt(activities.lastIndex).pause().stop().destroy()
            activities.last().restart().resume()
        }
        generateSequence { shadowOf(application).nextStartedActivity }.toList().forEach(::start)
        val locales = AppCompatDelegate.getApplicationLocales()
        if (locales != appLocales) {
            appLocales = locales
            activities.lastOrNull()?.recreate()
        }
        // The looper's clock moves on as time passes, and each frame is drawn, where Compose
        // measures and places what changed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        current?.window?.decorView?.let(::drawFrame)
    }

    private fun drawFrame(view: View) {
        if (view is ViewRootForTest) view.measureAndLayoutForTest()
        if (view is ViewGroup) (0 until view.childCount).forEach { drawFrame(view.getChildAt(it)) }
    }

    private fun start(intent: Intent) {
        startedIntents += intent
        // An intent to another app (the store) leaves this app's screens as they are.
        val className = intent.component?.className ?: return
        val top = activities.lastOrNull()
        if (top != null && top.get().javaClass.name == className && intent.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0) {
            top.newIntent(intent)
            return
        }
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) {
            activities.reversed().forEach(::end)
            activities.clear()
        } else {
            top?.pause()?.stop()
        }
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(className) as Class<Activity>
        activities += Robolectric.buildActivity(activityClass, intent).setup()
    }

    /** The user leaves the app: the screen stops, and the process lifecycle follows. */
    fun leave() {
        activities.last().pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** The user comes back to the screen left. */
    fun comeBack() {
        activities.last().restart().resume()
        step()
    }

    /** The texts the current screen, or the view, shows, Compose's included. */
    fun visibleTexts(view: View? = current?.window?.decorView): List<String> = view?.let { texts(it) }.orEmpty()

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewRootForTest -> view.semanticsOwner.getAllSemanticsNodes(true)
            .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Closes the screens and lets the process lifecycle
     * see it, and stops Koin, so that the next
     * application in this JVM starts afresh.
     */
    fun close() {
        activities.reversed().forEach(::end)
        activities.clear()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        stopKoin()
    }

    /**
     * Takes the activity through the lifecycle events it has yet to get, to destroyed: one already
     * stopped beneath another is not stopped twice.
     */
    private fun end(controller: ActivityController<out Activity>) {
        val state = (controller.get() as LifecycleOwner).lifecycle.currentState
        if (state.isAtLeast(Lifecycle.State.RESUMED)) controller.pause()
        if (state.isAtLeast(Lifecycle.State.STARTED)) controller.stop()
        controller.destroy()
    }

    private fun org.w3c.dom.NodeList.elements(): List<Element> = (0 until length).map { item(it) as Element }

    private fun Element.androidName(): String = getAttributeNS("http://schemas.android.com/apk/res/android", "name")
}
