package se.synenia.media.reader.replica

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.ksp.generated.module
import org.koin.ksp.generated.se_synenia_prenlyapi_di_module_ApiKoinModule
import org.robolectric.Shadows.shadowOf
import se.synenia.media.reader.di.module.AppKoinModule
import se.synenia.media.reader.utils.Preferences
import stubs.backend.BackendStandIn

/**
 * Starts the app's Koin graph the way its Application does, pointed at the backend stand-in.
 */
fun startReaderKoin(backend: BackendStandIn) {
    startKoin { androidContext(ApplicationProvider.getApplicationContext<Application>()) }
    Preferences.setBackendUrl(backend.url())
    GlobalContext.get().loadModules(listOf(AppKoinModule().module, se_synenia_prenlyapi_di_module_ApiKoinModule), createEagerInstances = true)
}

/**
 * Runs the main looper until the condition holds, while the app's threads do their work.
 */
fun awaitMain(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 20_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(20)
    }
}
