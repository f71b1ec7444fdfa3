/*
 * Keeps one consent module in step with the app configuration. currentModule compares the
 * configured platform with the held module and builds a new one through Koin when they differ. It
 * then moves its status subscription to the new module. All modules share one static
 * BehaviorSubject that feeds their statuses to subscribers. The static entry points need a holder
 * to have been constructed first, since they go through the lateinit instance.
 */
package se.synenia.media.reader.consentmanagement

import android.app.Application
import androidx.fragment.app.FragmentActivity
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf
import org.koin.mp.KoinPlatform
import se.synenia.prenly.domain.consentmanagement.Cmp
import unnamed.AppConfigProvider
import unnamed.CmpUpdater

/**
 * Holds the consent module of the current app configuration: the module of the platform the
 * configuration names, or one with nothing to ask. The statuses of each module it holds are passed on
 * to the subscribers of subscribeForConsentModuleStatusChanges, and a change of module is told as
 * INITIALIZED.
 */
class ConsentManagementModuleHolder(private val application: Application) : KoinComponent {

    /**
     * The configuration the held module was built for; null means no platform is named, which
     * isCmpEnabled reports as false.
     */
    private var cmp: Cmp? = null
    private var module: ConsentManagementModule? = null
    /**
     * The subscription to the held module's statuses; it is disposed on each swap so an old
     * module's statuses stop flowing.
     */
    private var moduleStatuses: Disposable? = null

    /**
     * Each new configuration emission calls currentModule, so the module is swapped even when no
     * screen asks for it.
     */
    init {
        instance = this
        get<AppConfigProvider>().appConfiguration
            .onEach { currentModule() }
            .launchIn(CoroutineScope(Dispatchers.Unconfined))
    }

    /**
     * The module of the configuration's platform, made anew when the configuration names another.
     */
    @Synchronized
    fun currentModule(): ConsentManagementModule {
        // Runs on every call, so each lookup reflects the latest configuration value.
        val configured = get<CmpUpdater>().update(get<AppConfigProvider>().appConfiguration.value)
        module?.takeIf { it.matchesConfiguration(configured) }?.let { return it }
        // The old subscription is disposed before the new one starts, and INITIALIZED is sent
        // last, so subscribers hear of the swap after the new module is in place.
        return createModule(configured).also { newModule ->
            cmp = configured
            module = newModule
            moduleStatuses?.dispose()
            // Errors from a module's status stream end that subscription without reaching
            // subscribers.
            moduleStatuses = newModule.subscribeForCmpStatusChanges().subscribe(statusChanges::onNext) {}
            statusChanges.onNext(ConsentManagementModule.CmpModuleStatus.INITIALIZED)
        }
    }

    companion object {
        private lateinit var instance: ConsentManagementModuleHolder
        /**
         * A BehaviorSubject, so a new subscriber gets the latest status at once; it outlives any
         * one module.
         */
        private val statusChanges = BehaviorSubject.create<ConsentManagementModule.CmpModuleStatus>()

        @JvmStatic
        fun createModule(cmp: Cmp?): ConsentManagementModule =
            KoinPlatform.getKoin().get<ConsentManagementModule> { parametersOf(cmp) }

        @JvmStatic
        fun isCmpEnabled(): Boolean {
            // Refreshes the module first, so cmp reflects the current configuration.
            instance.currentModule()
            return instance.cmp != null
        }

        @JvmStatic
        fun displayCmpIntroDialog(activity: FragmentActivity) = instance.currentModule().displayCmpIntroDialog(activity)

        @JvmStatic
        fun displayCmpSettingsDialog(activity: FragmentActivity) = instance.currentModule().displayCmpSettingsDialog(activity)

        @JvmStatic
        fun subscribeForConsentModuleStatusChanges(): Observable<ConsentManagementModule.CmpModuleStatus> = statusChanges.hide()

        /**
         * Checks the feature against its own purposes list.
         */
        @JvmStatic
        fun hasConsentForFeature(feature: Cmp.Feature): Boolean =
            instance.currentModule().hasConsentFor(feature, feature.purposes)

        @JvmStatic
        fun getConsentReport(): ConsentManagementReport = instance.currentModule().getConsentReport()
    }
}
