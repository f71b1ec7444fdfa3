/*
 * Provides app-level objects, each function building one from the objects passed in as parameters.
 * Most return a fresh instance per call. customPushMessageProvider returns null, and
 * appUpdateManager delegates to the Play Core factory.
 */
package se.synenia.media.reader.di.module

import android.app.Application
import android.content.Context
import androidx.lifecycle.viewModelScope
import androidx.work.WorkerParameters
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.container
import se.synenia.media.reader.archivefiltermanager.ArchiveFilterManager
import se.synenia.media.reader.issuemanager.PrenlyIssueManager
import se.synenia.media.reader.net.DownloadFromPushWorker
import se.synenia.media.reader.pushmessages.PushMessagesProvider
import se.synenia.media.reader.replica.screens.ReplicaViewModel
import se.synenia.media.reader.replica.screens.state.ReplicaScreenSideEffect
import se.synenia.media.reader.replica.screens.state.ReplicaScreenState
import se.synenia.media.reader.reporting.Crashlytics
import se.synenia.media.reader.screens.archive.ArchiveViewModel
import se.synenia.media.reader.titlemanager.TitleManager
import unnamed.AppVariantConfig
import unnamed.CacheProvider

/**
 * The Koin module class of the app; its definitions are the generated
 * se_synenia_media_reader_di_module_AppKoinModule.
 */
class AppKoinModule {

    /**
     * Makes a new config object on each call; nothing here caches it.
     */
    fun appVariantConfig(): AppVariantConfig = AppVariantConfig()

    /**
     * Lives as long as the process; a failing child does not cancel it.
     */
    fun applicationCoroutineScope(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Each call makes a separate ArchiveViewModel. Its four dependencies are handed in, not looked
     * up here.
     */
    fun archiveViewModel(
        application: Application,
        issueManager: PrenlyIssueManager,
        archiveFilterManager: ArchiveFilterManager,
        crashlytics: Crashlytics,
    ): ArchiveViewModel = ArchiveViewModel(application, issueManager, archiveFilterManager, crashlytics)

    /**
     * This is Play Core's AppUpdateManager, a different type from
     * se.synenia.media.reader.app.update.AppUpdateManager, which LegacyKoinModule builds under a
     * function of the same name.
     */
    fun appUpdateManager(context: Context): AppUpdateManager = AppUpdateManagerFactory.create(context)

    fun cacheProvider(): CacheProvider = CacheProvider()

    /**
     * This app has no push messages of its own besides the backend's.
     */
    fun customPushMessageProvider(context: Context): PushMessagesProvider? = null

    /**
     * The WorkerParameters belong to one run of the work, so the worker is built fresh with each
     * call rather than shared.
     */
    fun downloadFromPushWorker(
        context: Context,
        workerParameters: WorkerParameters,
        issueManager: PrenlyIssueManager,
        titleManager: TitleManager,
    ): DownloadFromPushWorker = DownloadFromPushWorker(context, workerParameters, issueManager, titleManager)

    /**
     * The replica screen's container lives in its view model's scope.
     */
    fun replicaOrbitHost(viewModel: ReplicaViewModel): ContainerHost<ReplicaScreenState, ReplicaScreenSideEffect> =
        object : ContainerHost<ReplicaScreenState, ReplicaScreenSideEffect> {
            // The container is created along with the object, so each call gives a new container
            // starting in Loading. It stops when viewModelScope is cancelled, which happens when
            // the view model is cleared.
            override val container = viewModel.viewModelScope.container<ReplicaScreenState, ReplicaScreenSideEffect>(
                ReplicaScreenState.Loading,
            )
        }
}
