/*
 * Declares the app's Koin dependency graph: a Module that loads five other modules and registers
 * singletons, per-request factories, ViewModels, a WorkManager worker and instances scoped to
 * particular screens and view models. declareAppModule fills a Module with these definitions, and
 * declareAnalyticsContextScope fills the analytics-context scope. Many definitions call factory
 * methods on one shared AppKoinModule object. Apart from that object and the included module
 * objects, nothing is built when the module is declared: Koin creates each instance when it is
 * first resolved, except the createdAtStart singles, which are built as soon as Koin starts.
 * Definitions that read parameters expect callers to pass them in the order their lambdas read
 * them.
 */
@file:JvmName("AppKoinModuleGense_synenia_media_reader_di_moduleKt")

package org.koin.ksp.generated

import android.webkit.WebView
import androidx.activity.result.contract.ActivityResultContract
import com.google.android.play.core.appupdate.AppUpdateManager
import kotlinx.coroutines.CoroutineScope
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.workmanager.dsl.worker
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.ModuleDeclaration
import org.koin.dsl.ScopeDSL
import org.koin.dsl.module
import org.orbitmvi.orbit.ContainerHost
import se.synenia.media.reader.account.service.PrenlyUserDataProvider
import se.synenia.media.reader.account.service.PrenlyUserManagerProvider
import se.synenia.media.reader.activity.ArticleReaderActivity
import se.synenia.media.reader.activity.StartPageActivity
import se.synenia.media.reader.activity.articlereader.GlobalContextTracker
import se.synenia.media.reader.app.PrenlyApiStateHandler
import se.synenia.media.reader.app.upgrade.AppUpgradeManager
import se.synenia.media.reader.app.upgrade.AppUpgradeStateStorage
import se.synenia.media.reader.app.upgrade.SyneniaUpgradeManager
import se.synenia.media.reader.app.upgrade.SyneniaUpgradeStateStorage
import se.synenia.media.reader.apprating.AppRatingManager
import se.synenia.media.reader.apprating.AppRatingStorage
import se.synenia.media.reader.apprating.PrenlyAppRatingManager
import se.synenia.media.reader.apprating.PrenlyAppRatingStorage
import se.synenia.media.reader.audio.AudioPlayerViewModel
import se.synenia.media.reader.audio.DefaultExternalAudioDetailsProvider
import se.synenia.media.reader.audio.PrenlyArticleAudioDetailsProvider
import se.synenia.media.reader.audio.PrenlyAudioAnalyticsProvider
import se.synenia.media.reader.audio.SharedPreferenceAudioQueueStorage
import se.synenia.media.reader.consentmanagement.di.module.MainCmpKoinModule
import se.synenia.media.reader.device.DeviceUuidFactory
import se.synenia.media.reader.device.PrenlyDeviceUuidFactory
import se.synenia.media.reader.di.module.AppKoinModule
import se.synenia.media.reader.di.module.LegacyKoinModule
import se.synenia.media.reader.forcelogin.ForceLoginViewModel
import se.synenia.media.reader.forcelogin.ForceLoginWatchdog
import se.synenia.media.reader.instructions.InstructionsViewModel
import se.synenia.media.reader.instructions.state.DefaultInstructionsActionProcessor
import se.synenia.media.reader.instructions.state.InstructionsActionProcessor
import se.synenia.media.reader.launchflow.DefaultLaunchFlowContainer
import se.synenia.media.reader.launchflow.LaunchFlowContainer
import se.synenia.media.reader.launchflow.LaunchFlowFactory
import se.synenia.media.reader.launchflow.steps.CacheAppConfigurationStep
import se.synenia.media.reader.launchflow.steps.ForceLoginStep
import se.synenia.media.reader.launchflow.steps.HideSplashStep
import se.synenia.media.reader.launchflow.steps.ShowCmpIntroStep
import se.synenia.media.reader.launchflow.steps.ShowStartPageStep
import se.synenia.media.reader.launchflow.steps.SyncAppLocalesStep
import se.synenia.media.reader.locale.AndroidPlatformLocaleHandler
import se.synenia.media.reader.net.DownloadFromPushWorker
import se.synenia.media.reader.pushmessages.PrenlyNotificationPermissionContract
import se.synenia.media.reader.pushmessages.PrenlyNotificationsPermissionProvider
import se.synenia.media.reader.pushmessages.PrenlyPushMessagesProvider
import se.synenia.media.reader.pushmessages.PushMessagesDispatcher
import se.synenia.media.reader.pushmessages.PushMessagesProvider
import se.synenia.media.reader.pushmessages.settings.AppNotificationSettingsManager
import se.synenia.media.reader.pushmessages.settings.PrenlyNotificationSettingsManager
import se.synenia.media.reader.replica.interstitials.InterstitialAdViewModel
import se.synenia.media.reader.replica.screens.ReplicaActivity
import se.synenia.media.reader.replica.screens.ReplicaViewModel
import se.synenia.media.reader.replica.screens.state.DefaultReplicaScreenActionProcessor
import se.synenia.media.reader.replica.screens.state.ReplicaScreenActionProcessor
import se.synenia.media.reader.replica.usecase.DownloadIssueUseCase
import se.synenia.media.reader.replica.usecase.DownloadIssueUseCaseImpl
import se.synenia.media.reader.reporting.context.AnalyticContext
import se.synenia.media.reader.reporting.context.AnalyticContextProvider
import se.synenia.media.reader.reporting.context.AnalyticContextProviderManager
import se.synenia.media.reader.reporting.context.AnalyticContextScopeHolder
import se.synenia.media.reader.reporting.context.AnalyticContextStorage
import se.synenia.media.reader.reporting.context.DefaultAnalyticContext
import se.synenia.media.reader.reporting.context.DefaultAnalyticContextProvider
import se.synenia.media.reader.reporting.context.SharedAnalyticContextStorage
import se.synenia.media.reader.screens.archive.ArchiveViewModel
import se.synenia.media.reader.screens.articlereader.ArticleReaderViewModel
import se.synenia.media.reader.screens.mycontent.MyContentViewModel
import se.synenia.media.reader.screens.mycontent.downloaded.DownloadedViewModel
import se.synenia.media.reader.screens.mycontent.favorites.FavoritesViewModel
import se.synenia.media.reader.screens.podcastbrowserpage.PodcastBrowserViewModel
import se.synenia.media.reader.screens.podcastdetails.PodcastDetailsArgs
import se.synenia.media.reader.screens.podcastdetails.PodcastDetailsViewModel
import se.synenia.media.reader.screens.podcastepisode.PodcastEpisodeViewModel
import se.synenia.media.reader.screens.replicaoverview.ReplicaOverviewViewModel
import se.synenia.media.reader.screens.settings.SettingsViewModel
import se.synenia.media.reader.screens.settings.automaticdownload.AutomaticDownloadsViewModel
import se.synenia.media.reader.screens.settings.automaticdownload.state.AutomaticDownloadsActionProcessor
import se.synenia.media.reader.screens.settings.automaticdownload.state.DefaultAutomaticDownloadsActionProcessor
import se.synenia.media.reader.screens.settings.notifications.NotificationSettingsViewModel
import se.synenia.media.reader.screens.settings.notifications.state.DefaultNotificationSettingsActionProcessor
import se.synenia.media.reader.screens.settings.notifications.state.NotificationSettingsActionProcessor
import se.synenia.media.reader.screens.startpage.HomePageViewModel
import se.synenia.media.reader.screens.startpage.StartPageViewModel
import se.synenia.media.reader.screens.titlepage.TitlePageViewModel
import se.synenia.media.reader.screens.usertitlepicker.UserTitlePickerViewModel
import se.synenia.media.reader.screens.usertitlepicker.state.DefaultUserTitlePickerScreenActionProcessor
import se.synenia.media.reader.screens.usertitlepicker.state.UserTitlePickerScreenActionProcessor
import se.synenia.media.reader.titlemanager.api.TitleApi
import se.synenia.media.reader.titlemanager.api.TitleApiImpl
import se.synenia.media.reader.ui.PrenlyThemeProvider
import se.synenia.media.reader.ui.ThemeViewModel
import se.synenia.media.reader.utils.ArticleFragmentStorage
import se.synenia.media.reader.utils.DefaultApiConfiguration
import se.synenia.media.reader.utils.DefaultArticleFragmentStorage
import se.synenia.media.reader.web.JavascriptBridge
import se.synenia.media.reader.widget.startpage.PodcastStartPageViewModel
import se.synenia.prenly.domain.account.service.UserDataProvider
import se.synenia.prenly.domain.di.module.DomainKoinModule
import se.synenia.prenly.domain.model.PodcastEpisode
import unnamed.ApiConfiguration
import unnamed.ApiStateHandler
import unnamed.AppVariantConfig
import unnamed.ArticleAudioDetailsProvider
import unnamed.AudioAnalyticsProvider
import unnamed.AudioQueueStorage
import unnamed.CacheProvider
import unnamed.ExternalAudioDetailsProvider
import unnamed.NotificationsPermissionProvider
import unnamed.PlatformLocaleHandler
import unnamed.ActionLambda
import unnamed.RepositoryKoinModule
import unnamed.ThemeProvider
import unnamed.UiKoinModule
import unnamed.UserManagerProvider

/**
 * The property is a getter with no backing field, so every read calls module() again and returns a
 * new Module object rather than a cached one.
 */
public val se_synenia_media_reader_di_module_AppKoinModule: Module
    get() = module(moduleDeclaration = ActionLambda(3) as ModuleDeclaration)

/**
 * The body of the module above, run through ActionLambda.
 */
fun declareAppModule(module: Module): Any = with(module) {
        // Loading this module also loads these five, so get() calls below can be satisfied by
        // their definitions. Each module object is built anew here and its module property is
        // read.
        includes(
            LegacyKoinModule().module,
            MainCmpKoinModule().module,
            DomainKoinModule().module,
            RepositoryKoinModule().module,
            UiKoinModule().module,
        )
        // One AppKoinModule object is created each time this body runs, and every lambda below
        // that calls moduleInstance shares it.
        val moduleInstance = AppKoinModule()

        // As a single, appVariantConfig() runs at most once per Koin container, on first
        // resolution, and every later get() returns that same object.
        single {
            moduleInstance.appVariantConfig()
        } bind(AppVariantConfig::class)

        // Other definitions must ask for this scope by the APP_COROUTINE_SCOPE qualifier, as
        // ForceLoginWatchdog does below. The scope then lives as long as the container.
        single(named("APP_COROUTINE_SCOPE")) {
            moduleInstance.applicationCoroutineScope()
        } bind(CoroutineScope::class)

        // A ViewModel definition: Koin builds a new ArchiveViewModel per ViewModelStore owner,
        // resolving its four constructor arguments by type from the container.
        viewModel {
            moduleInstance.archiveViewModel(
                get(),
                get(),
                get(),
                get(),
            )
        } bind(ArchiveViewModel::class)

        single {
            moduleInstance.appUpdateManager(get())
        } bind(AppUpdateManager::class)

        single {
            moduleInstance.cacheProvider()
        } bind(CacheProvider::class)

        // Declared as a factory, so customPushMessageProvider is called again on each resolution.
        // PushMessagesDispatcher is a single, though, so it resolves this once and keeps that one
        // instance.
        factory(named("CUSTOM_PUSH_MESSAGES_PROVIDER")) {
            moduleInstance.customPushMessageProvider(get())
        } binds(arrayOf(PushMessagesProvider::class, PushMessagesProvider::class))

        // Each run of the work gets a fresh DownloadFromPushWorker, and its four dependencies are
        // resolved from the container at that time.
        worker {
            moduleInstance.downloadFromPushWorker(
                get(),
                get(),
                get(),
                get(),
            )
        } bind(DownloadFromPushWorker::class)

        single {
            TitleApiImpl(get())
        } bind(TitleApi::class)

        single {
            LaunchFlowFactory()
        } bind(LaunchFlowFactory::class)

        // createdAtStart builds this container as soon as Koin starts, so its dependency must
        // already be declared then. Otherwise startup fails instead of a later lookup.
        single(createdAtStart = true) {
            DefaultLaunchFlowContainer(get())
        } bind(LaunchFlowContainer::class)

        single {
            PrenlyThemeProvider(get())
        } bind(ThemeProvider::class)

        single {
            DefaultUserTitlePickerScreenActionProcessor(
                get(),
                get(),
                get(),
            )
        } bind(UserTitlePickerScreenActionProcessor::class)

        single {
            PrenlyApiStateHandler(get())
        } bind(ApiStateHandler::class)

        // Being a single, this storage outlives any screen scope, so upgrade state kept here
        // survives beyond the StartPageActivity scopes declared further down.
        single {
            SyneniaUpgradeStateStorage()
        } bind(AppUpgradeStateStorage::class)

        single {
            PrenlyUserManagerProvider()
        } bind(UserManagerProvider::class)

        single {
            PrenlyUserDataProvider()
        } bind(UserDataProvider::class)

        // The custom push messages provider is optional.
        single(createdAtStart = true) {
            // This dispatcher is built eagerly, yet it refers to the PRENLY provider declared
            // after it. That works because Koin registers every definition before creating eager
            // instances, so the order of declarations here does not matter. It has no bind, so it
            // can only be resolved by its own type.
            PushMessagesDispatcher(
                get(),
                get(named("PRENLY_PUSH_MESSAGES_PROVIDER")),
                getOrNull(named("CUSTOM_PUSH_MESSAGES_PROVIDER")),
                get(),
                get(),
            )
        }

        // The qualifier is what keeps this provider apart from the CUSTOM one when the dispatcher
        // looks them up by name.
        single(named("PRENLY_PUSH_MESSAGES_PROVIDER")) {
            PrenlyPushMessagesProvider()
        } bind(PushMessagesProvider::class)

        // Eager creation means the notification settings manager exists from startup, even if no
        // screen asks for it first.
        single(createdAtStart = true) {
            PrenlyNotificationSettingsManager(
                get(),
                get(),
            )
        } bind(AppNotificationSettingsManager::class)

        single {
            DefaultExternalAudioDetailsProvider(get())
        } bind(ExternalAudioDetailsProvider::class)

        single {
            PrenlyAudioAnalyticsProvider()
        } bind(AudioAnalyticsProvider::class)

        // A single, so every consumer shares one queue storage, and queue state stays consistent
        // across screens.
        single {
            SharedPreferenceAudioQueueStorage(get())
        } bind(AudioQueueStorage::class)

        single {
            PrenlyArticleAudioDetailsProvider()
        } bind(ArticleAudioDetailsProvider::class)

        single {
            PrenlyDeviceUuidFactory(get())
        } bind(DeviceUuidFactory::class)

        single {
            SharedAnalyticContextStorage()
        } bind(AnalyticContextStorage::class)

        single {
            DefaultApiConfiguration(
                get(),
                get(),
            )
        } bind(ApiConfiguration::class)

        single {
            AndroidPlatformLocaleHandler(get())
        } bind(PlatformLocaleHandler::class)

        // Building the watchdog at startup also forces the APP_COROUTINE_SCOPE single to be
        // created then, because it is resolved here as a dependency.
        single(createdAtStart = true) {
            ForceLoginWatchdog(
                get(),
                get(named("APP_COROUTINE_SCOPE")),
            )
        }

        single {
            PrenlyNotificationsPermissionProvider(get())
        } bind(NotificationsPermissionProvider::class)

        single {
            DefaultArticleFragmentStorage()
        } bind(ArticleFragmentStorage::class)

        // Nothing in this module resolves GlobalContextTracker, so it is created only because of
        // createdAtStart. Without that flag it would never be built unless some other code asked
        // for it.
        single(createdAtStart = true) {
            GlobalContextTracker(get())
        }

        single {
            DownloadIssueUseCaseImpl(get())
        } bind(DownloadIssueUseCase::class)

        single {
            PrenlyAppRatingStorage(get())
        } bind(AppRatingStorage::class)

        // Also eager, and bound to AppRatingManager so consumers depend on the interface. Its
        // storage dependency can be satisfied by the PrenlyAppRatingStorage single above.
        single(createdAtStart = true) {
            PrenlyAppRatingManager(
                get(),
                get(),
                get(),
            )
        } bind(AppRatingManager::class)

        // The launch-flow steps are factories, so each resolution yields a fresh step. No state
        // carries over from one launch or flow run to the next.
        factory {
            SyncAppLocalesStep(
                get(),
                get(),
            )
        } bind(SyncAppLocalesStep::class)

        factory {
            ForceLoginStep(get())
        } bind(ForceLoginStep::class)

        factory {
            ShowCmpIntroStep(get())
        } bind(ShowCmpIntroStep::class)

        factory {
            CacheAppConfigurationStep(
                get(),
                get(),
            )
        } bind(CacheAppConfigurationStep::class)

        factory {
            HideSplashStep(get())
        } bind(HideSplashStep::class)

        factory {
            ShowStartPageStep(get())
        } bind(ShowStartPageStep::class)

        // Bound to the raw ActivityResultContract type, so a request for ActivityResultContract
        // without a qualifier resolves to this notification-permission contract.
        factory {
            PrenlyNotificationPermissionContract(get())
        } bind(ActivityResultContract::class)

        // Callers must pass parameters in this order: page URL, WebView, navigation controller. If
        // fewer are passed, or one has the wrong type, elementAt fails and the bridge is not
        // built. The other two arguments come from the container.
        factory {
            val pageUrl: String = it.elementAt(0, String::class)
            val webView: WebView = it.elementAt(1, WebView::class)
            val navigationController: JavascriptBridge.NavigationController =
                it.elementAt(2, JavascriptBridge.NavigationController::class)
            JavascriptBridge(
                get(),
                get(),
                pageUrl,
                webView,
                navigationController,
            )
        }

        viewModel {
            ThemeViewModel(get())
        }

        // Four parameters share the String type, so swapping their positions is not caught by the
        // type check in elementAt. The caller's order must match indexes 0 to 3 exactly, with the
        // PodcastEpisode at index 4.
        viewModel {
            PodcastEpisodeViewModel(
                it.elementAt(0, String::class),
                it.elementAt(1, String::class),
                it.elementAt(2, String::class),
                it.elementAt(3, String::class),
                it.elementAt(4, PodcastEpisode::class),
                get(),
            )
        }

        viewModel {
            PodcastBrowserViewModel(get())
        }

        // The details screen receives all its arguments as one PodcastDetailsArgs object at index
        // 0. Only the second argument is resolved from the container.
        viewModel {
            PodcastDetailsViewModel(
                it.elementAt(0, PodcastDetailsArgs::class),
                get(),
            )
        }

        // The title id is read as Int at index 0, so a caller passing, for example, a Long or a
        // String would fail here.
        viewModel {
            val titleId: Int = it.elementAt(0, Int::class)
            TitlePageViewModel(
                get(),
                titleId,
            )
        }

        viewModel {
            ReplicaOverviewViewModel(
                get(),
                get(),
            )
        }

        viewModel {
            SettingsViewModel(get())
        }

        viewModel {
            AutomaticDownloadsViewModel(get())
        }

        viewModel {
            NotificationSettingsViewModel(get())
        }

        // All eight constructor arguments are resolved by type, so each type needs exactly one
        // matching definition visible to this module.
        viewModel {
            StartPageViewModel(
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
            )
        }

        viewModel {
            HomePageViewModel(
                get(),
                get(),
            )
        }

        viewModel {
            MyContentViewModel(get())
        }

        viewModel {
            DownloadedViewModel(
                get(),
                get(),
                get(),
            )
        }

        viewModel {
            FavoritesViewModel(get())
        }

        viewModel {
            UserTitlePickerViewModel(get())
        }

        viewModel {
            ForceLoginViewModel(
                get(),
                get(),
            )
        }

        viewModel {
            PodcastStartPageViewModel(get())
        }

        viewModel {
            AudioPlayerViewModel()
        }

        // Declared as a ViewModel, so this holder lives as long as the ViewModelStore owner that
        // requests it, not as long as the container.
        viewModel {
            AnalyticContextScopeHolder(get())
        }

        viewModel {
            InstructionsViewModel()
        }

        viewModel {
            InterstitialAdViewModel(
                get(),
                get(),
                get(),
                get(),
            )
        }

        // Definitions in this block resolve only from a Koin scope linked to a ReplicaViewModel.
        // Each such scope gets its own ContainerHost and action processor, and asking for them
        // outside that scope fails.
        scope<ReplicaViewModel> {
            scoped {
                moduleInstance.replicaOrbitHost(get())
            } bind(ContainerHost::class)

            scoped {
                DefaultReplicaScreenActionProcessor(
                    get(),
                    get(),
                    get(),
                    get(),
                    get(),
                    get(),
                )
            } bind(ReplicaScreenActionProcessor::class)
        }

        // scoped caches the first instance per scope. The CoroutineScope and Map passed on the
        // first resolution fix the processor, and later resolutions in the same scope return it,
        // ignoring any new parameters.
        scope<AutomaticDownloadsViewModel> {
            scoped {
                DefaultAutomaticDownloadsActionProcessor(
                    it.elementAt(0, CoroutineScope::class),
                    it.elementAt(1, Map::class),
                    get(),
                )
            } bind(AutomaticDownloadsActionProcessor::class)
        }

        // Same contract as the automatic-downloads processor: index 0 is a CoroutineScope, index 1
        // a Map, and the instance is fixed on its first resolution within the scope.
        scope<NotificationSettingsViewModel> {
            scoped {
                DefaultNotificationSettingsActionProcessor(
                    it.elementAt(0, CoroutineScope::class),
                    it.elementAt(1, Map::class),
                    get(),
                )
            } bind(NotificationSettingsActionProcessor::class)
        }

        // The ViewModel is resolved through the ArticleReaderActivity's scope. Its get() calls can
        // therefore see definitions scoped to that activity as well as the container-wide ones.
        scope<ArticleReaderActivity> {
            viewModel {
                ArticleReaderViewModel(
                    get(),
                    get(),
                    get(),
                )
            }
        }

        // Each StartPageActivity scope gets its own upgrade manager, which is dropped when that
        // scope closes. Any single dependencies it receives are shared with the rest of the app.
        scope<StartPageActivity> {
            scoped {
                SyneniaUpgradeManager(
                    get(),
                    get(),
                    get(),
                    get(),
                )
            } bind(AppUpgradeManager::class)
        }

        // This scope is identified by the PRENLY_ANALYTICS_CONTEXT qualifier rather than by a
        // class. Its definitions can only be resolved from scopes created with that qualifier.
        scope(named("PRENLY_ANALYTICS_CONTEXT"), ActionLambda(4) as ScopeDSL.() -> Unit)

        scope<InstructionsViewModel> {
            scoped {
                // Only the CoroutineScope comes from parameters, at index 0. The other two
                // arguments are resolved from the scope or the container.
                val coroutineScope: CoroutineScope = it.elementAt(0, CoroutineScope::class)
                DefaultInstructionsActionProcessor(
                    get(),
                    coroutineScope,
                    get(),
                )
            } bind(InstructionsActionProcessor::class)
        }

        scope<ReplicaActivity> {
            viewModel {
                // ReplicaViewModel.Params must be passed as parameter 0 when the ViewModel is
                // requested through the ReplicaActivity scope.
                val params: ReplicaViewModel.Params = it.elementAt(0, ReplicaViewModel.Params::class)
                ReplicaViewModel(
                    get(),
                    get(),
                    params,
                )
            }
        }
        // with returns this Unit, so the function's Any result carries nothing beyond the
        // definitions it adds to the module.
        Unit
    }

/**
 * The body of the PRENLY_ANALYTICS_CONTEXT scope of the module above, run through ActionLambda.
 */
fun declareAnalyticsContextScope(scopeDsl: ScopeDSL): Any = with(scopeDsl) {
            // One scoped instance is bound to both AnalyticContextProvider and
            // AnalyticContextProviderManager, so within one scope both types resolve to the same
            // object. getOrNull passes null when no definition of the second dependency is found.
            scoped {
                DefaultAnalyticContextProvider(
                    get(),
                    getOrNull(),
                )
            } binds(arrayOf(AnalyticContextProvider::class, AnalyticContextProviderManager::class))

            // Each analytics-context scope gets its own DefaultAnalyticContext, built from a
            // dependency that can be the provider scoped just above.
            scoped {
                DefaultAnalyticContext(get())
            } bind(AnalyticContext::class)
        // The Unit result is only there to give the function a value.
        Unit
}

/**
 * The receiver is ignored: reading module on any AppKoinModule returns the top-level property, so
 * every read creates a new Module.
 */
public val AppKoinModule.module: Module
    get() = se_synenia_media_reader_di_module_AppKoinModule
