package se.synenia.media.reader.replica

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.provider.FirebaseInitProvider
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.ksp.generated.module
import org.koin.ksp.generated.se_synenia_prenlyapi_di_module_ApiKoinModule
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import se.synenia.media.reader.activity.StartPageActivity
import se.synenia.media.reader.di.module.AppKoinModule
import se.synenia.media.reader.utils.Preferences
import stubs.backend.BackendStandIn
import unnamed.AppConfigProvider

/**
 * What a device does as the app's process starts: Firebase's provider starts the default FirebaseApp
 * from the app's resources (once in a JVM). Crashlytics then passes an uncaught exception on to the
 * handler it found, and ends the process where it found none; so that work a test leaves behind
 * does not end the test JVM, the handler it finds prints the exception as the JVM does.
 */
fun startFirebase() {
    if (Thread.getDefaultUncaughtExceptionHandler() == null) {
        Thread.setDefaultUncaughtExceptionHandler { thread, e ->
            System.err.print("Exception in thread \"${thread.name}\" ")
            e.printStackTrace()
        }
    }
    val app = ApplicationProvider.getApplicationContext<Application>()
    Robolectric.buildContentProvider(FirebaseInitProvider::class.java).create("${app.packageName}.firebaseinitprovider")
}

/**
 * Starts the app's Koin graph the way its Application does, pointed at the backend stand-in.
 */
fun startReaderKoin(backend: BackendStandIn) {
    startFirebase()
    startKoin { androidContext(ApplicationProvider.getApplicationContext<Application>()) }
    Preferences.setBackendUrl(backend.url())
    GlobalContext.get().loadModules(listOf(AppKoinModule().module, se_synenia_prenlyapi_di_module_ApiKoinModule), createEagerInstances = true)
}

/**
 * The start page as the launch flow opens it, once the app's configuration is fetched.
 */
fun startStartPage(): ActivityController<StartPageActivity> {
    val controller = Robolectric.buildActivity(StartPageActivity::class.java).setup()
    awaitMain { KoinJavaComponent.get<AppConfigProvider>(AppConfigProvider::class.java).appConfiguration.value != null }
    return controller
}

/**
 * Runs the main looper until the condition holds, while the app's threads do their work (a
 * minute, as a busy machine slows them).
 */
fun awaitMain(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 60_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(20)
    }
}

/**
 * The texts of the view and of all views under it, in order.
 */
fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/**
 * The first of the view and the views under it that matches, depth first.
 */
fun find(view: View, predicate: (View) -> Boolean): View? = when {
    predicate(view) -> view
    view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), predicate) }
    else -> null
}
