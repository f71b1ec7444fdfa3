/*
 * Provides the app's older services. Some functions construct a new object per call. crashlytics,
 * authorityFactory and userManager return named objects themselves, while prenlyIssueManager,
 * eventBus and repository take theirs from getInstance, getDefault and obtainRepo. Parameters are
 * the dependencies each constructor needs: Application and AppPreferences go to several of them,
 * and AppConfigProvider feeds both the ads manager and the update manager.
 */
package se.synenia.media.reader.di.module

import android.app.Application
import se.synenia.media.reader.ads.AdsManager
import se.synenia.media.reader.app.update.AppUpdateManager
import se.synenia.media.reader.archivefiltermanager.ArchiveFilterManager
import se.synenia.media.reader.archivefiltermanager.ArchiveFilterManagerImpl
import se.synenia.media.reader.consentmanagement.ConsentManagementModuleHolder
import se.synenia.media.reader.issuemanager.PrenlyIssueManager
import se.synenia.media.reader.net.authorization.AuthorityFactory
import se.synenia.media.reader.podcastmanager.PodcastManager
import se.synenia.media.reader.pushmessages.settings.AppNotificationSettingsManager
import se.synenia.media.reader.replica.renderer.cache.RenderCache
import se.synenia.media.reader.reporting.Analytics
import se.synenia.media.reader.reporting.Crashlytics
import se.synenia.media.reader.thread.EventBus
import se.synenia.media.reader.titlemanager.TitleManager
import se.synenia.media.reader.titlemanager.api.TitleApi
import se.synenia.media.reader.titlemanager.storage.TitleStorage
import se.synenia.media.reader.usermanager.UserManager
import se.synenia.media.reader.utils.RepositoryFactory
import se.synenia.media.reader.utils.StorageUtils
import se.synenia.prenly.domain.model.Repository
import unnamed.AppConfigProvider
import unnamed.AppPreferences
import unnamed.CmpUpdater
import unnamed.MediaHostHandler
import unnamed.MissingAppConfigHandler
import unnamed.ReaderAnalytics
import unnamed.RepositoryContextTokenStorage
import unnamed.RepositoryEventBus
import unnamed.TitleCacheUpdateTrigger
import unnamed.TtsManager

/**
 * The Koin module class of the app's older singletons; its definitions are the generated
 * se_synenia_media_reader_di_module_LegacyKoinModule.
 */
class LegacyKoinModule {

    /**
     * Crashlytics is an object, so this returns that one object after calling init on it. Each
     * call runs init again.
     */
    fun crashlytics(): Crashlytics = Crashlytics.apply { init() }

    /**
     * Analytics and ttsManager both read AppPreferences, passed in by the caller alongside the
     * Application.
     */
    fun analytics(application: Application, appPreferences: AppPreferences): Analytics = Analytics(application, appPreferences)

    fun consentManagementModuleHolder(application: Application): ConsentManagementModuleHolder =
        ConsentManagementModuleHolder(application)

    fun renderCache(application: Application): RenderCache = RenderCache(application)

    fun ttsManager(application: Application, appPreferences: AppPreferences): TtsManager = TtsManager(application, appPreferences)

    fun titleStorage(application: Application): TitleStorage = TitleStorage(application)

    fun titleManager(
        titleStorage: TitleStorage,
        titleApi: TitleApi,
        notificationSettingsManager: AppNotificationSettingsManager,
    ): TitleManager = TitleManager(titleStorage, titleApi, notificationSettingsManager)

    /**
     * Takes the manager from getInstance rather than constructing one here.
     */
    fun prenlyIssueManager(): PrenlyIssueManager = PrenlyIssueManager.getInstance()

    fun readerAnalyticsProvider(): ReaderAnalytics = ReaderAnalytics()

    fun repositoryEventBusProvider(): RepositoryEventBus = RepositoryEventBus()

    fun repositoryContextTokenStorageProvider(): RepositoryContextTokenStorage = RepositoryContextTokenStorage()

    fun mediaHostHandler(): MediaHostHandler = MediaHostHandler()

    fun missingAppConfigHandler(): MissingAppConfigHandler = MissingAppConfigHandler()

    fun cmpUpdater(): CmpUpdater = CmpUpdater()

    fun titleCacheUpdateTrigger(): TitleCacheUpdateTrigger = TitleCacheUpdateTrigger()

    /**
     * Callers ask for the ArchiveFilterManager interface and get the ArchiveFilterManagerImpl
     * implementation.
     */
    fun archiveFilterManager(): ArchiveFilterManager = ArchiveFilterManagerImpl()

    fun storageUtilsProvider(): StorageUtils = StorageUtils()

    /**
     * The repository comes from RepositoryFactory.obtainRepo. podcastManager below takes a
     * Repository parameter of this type.
     */
    fun repository(): Repository = RepositoryFactory.obtainRepo()

    fun adsManager(appConfigProvider: AppConfigProvider): AdsManager = AdsManager(appConfigProvider)

    fun podcastManager(repository: Repository): PodcastManager = PodcastManager(repository)

    /**
     * Builds the app's own update manager from the app configuration. It is not the Play Core
     * AppUpdateManager that AppKoinModule provides.
     */
    fun appUpdateManager(appConfigProvider: AppConfigProvider): AppUpdateManager = AppUpdateManager(appConfigProvider)

    /**
     * AuthorityFactory is returned as an object, not built. PurchaseModalDialog also reaches it
     * directly through AuthorityFactory.getAuthority().
     */
    fun authorityFactory(): AuthorityFactory = AuthorityFactory

    /**
     * Takes the bus from EventBus.getDefault rather than constructing one.
     */
    fun eventBus(): EventBus = EventBus.getDefault()

    /**
     * UserManager is returned as the object itself, like authorityFactory.
     */
    fun userManager(): UserManager = UserManager
}
