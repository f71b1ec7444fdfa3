package se.synenia.media.reader.launchflow

import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import java.net.ServerSocket
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import se.synenia.media.reader.R
import se.synenia.media.reader.activity.StartPageActivity
import se.synenia.media.reader.activity.SyneniaReaderApplication
import se.synenia.media.reader.launchflow.steps.CacheAppConfigurationStep
import se.synenia.media.reader.launchflow.steps.ForceLoginStep
import se.synenia.media.reader.launchflow.steps.HideSplashStep
import se.synenia.media.reader.launchflow.steps.ShowCmpIntroStep
import se.synenia.media.reader.launchflow.steps.ShowStartPageStep
import se.synenia.media.reader.launchflow.steps.SyncAppLocalesStep
import se.synenia.media.reader.utils.CustomContentCollectionUtil
import se.synenia.media.reader.utils.Preferences
import stubs.backend.BackendStandIn

/**
 * The launch as a launcher starts it: the real application, Koin and launch flow, against the
 * backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SyneniaReaderApplication::class)
class LaunchTest {

    private val port = ServerSocket(0).use { it.localPort }
    private var backend: BackendStandIn? = null
    private val host = LaunchHost()

    /**
     * Looked up from Koin and cast on each access instead of being stored, so it always reads the
     * graph the running application set up.
     */
    private val container: DefaultLaunchFlowContainer
        get() = KoinJavaComponent.get(LaunchFlowContainer::class.java) as DefaultLaunchFlowContainer

    /**
     * Runs in the constructor, before the host launches anything, so the very first configuration
     * fetch goes to this port.
     */
    init {
        Preferences.setBackendUrl("http://127.0.0.1:$port/")
    }

    @After
    fun tearDown() {
        host.close()
        backend?.close()
    }

    private fun startPageReached() = host.startedIntents.any { it.component?.className == StartPageActivity::class.java.name }

    /**
     * Throws if the host has no current activity or that activity lacks the view.
     */
    private fun noAppConfigView() = host.current!!.requireViewById<View>(R.id.no_app_config_view)

    @Test
    fun launchReachesTheStartPageInTheConfiguredLanguage() {
        backend = BackendStandIn.start(port)
        host.launch()

        assertTrue(host.runUntil { startPageReached() })
        assertTrue(host.runUntil { container.stateFlow.value == LaunchFlowState.Finished })
        // After SyncAppLocalesStep has run, the first application locale must have the language
        // en.
        assertEquals("en", AppCompatDelegate.getApplicationLocales()[0]!!.language)
        // The custom content is loaded in the background, so it is polled rather than read once.
        assertTrue(host.runUntil { CustomContentCollectionUtil.getString("onboarding_title", "") == "Welcome to the reader" })
    }

    @Test
    fun configErrorShowsTheNoConnectionViewAndRetryGoesOn() {
        host.launch()
        // Nothing listens on the port yet, so the configuration step fails and the error view
        // appears.
        assertTrue(host.runUntil { noAppConfigView().visibility == View.VISIBLE })
        val progress = host.current!!.requireViewById<View>(R.id.progress_indicator)
        assertEquals(View.GONE, progress.visibility)

        backend = BackendStandIn.start(port)
        host.current!!.requireViewById<View>(R.id.retry_text).performClick()
        // The click hides the error and shows progress synchronously, so these are checked without
        // running the looper.
        assertEquals(View.GONE, noAppConfigView().visibility)
        assertEquals(View.VISIBLE, progress.visibility)
        assertTrue(host.runUntil { startPageReached() })
    }

    @Test
    fun stepsRunInOrderAndAnInterruptedStepResumes() {
        // Pinning the order means index 0 in the Interrupted state below refers to
        // CacheAppConfigurationStep, the step that failed.
        assertEquals(
            listOf(CacheAppConfigurationStep::class, SyncAppLocalesStep::class, ShowCmpIntroStep::class,
                ForceLoginStep::class, HideSplashStep::class, ShowStartPageStep::class),
            KoinJavaComponent.get<LaunchFlowFactory>(LaunchFlowFactory::class.java).buildDefaultLaunchFlowSteps().map { it::class },
        )
        host.launch()
        assertTrue(host.runUntil { noAppConfigView().visibility == View.VISIBLE })

        host.leave()
        assertTrue(host.runUntil { container.stateFlow.value is LaunchFlowState.Interrupted })
        assertEquals(0, (container.stateFlow.value as LaunchFlowState.Interrupted).currentStepIndex)

        backend = BackendStandIn.start(port)
        host.comeBack()
        assertTrue(host.runUntil { startPageReached() })
        assertTrue(host.runUntil { container.stateFlow.value == LaunchFlowState.Finished })
    }
}
