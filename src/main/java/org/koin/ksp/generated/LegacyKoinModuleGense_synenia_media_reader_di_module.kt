/*
 * Declares a Koin module that registers singletons built by the factory methods of one
 * LegacyKoinModule object, and exposes that module through an extension property on
 * LegacyKoinModule. Definitions marked createdAtStart are built when Koin starts, and the rest are
 * built on first request. Factory arguments are resolved from the same Koin graph with get, so
 * types such as Application, AppPreferences, TitleApi, AppNotificationSettingsManager and
 * AppConfigProvider must be defined in a loaded module before the singletons that need them are
 * created.
 */
package org.koin.ksp.generated

import android.app.Application
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module
import se.synenia.media.reader.ads.AdsManager
import se.synenia.media.reader.app.update.AppUpdateManager
import se.synenia.media.reader.archivefiltermanager.ArchiveFilterManager
import se.synenia.media.reader.consentmanagement.ConsentManagementModuleHolder
import se.synenia.media.reader.di.module.LegacyKoinModule
import se.synenia.media.reader.issuemanager.IssueManager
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
import se.synenia.prenly.domain.model.Repository
import unnamed.AppConfigProvider
import unnamed.AppPreferences
import unnamed.CmpUpdater
import unnamed.MediaHostHandler
import unnamed.MissingAppConfigHandler
import unnamed.ReaderAnalytics
import unnamed.RepositoryContextTokenStorage
import unnamed.RepositoryEventBus
import se.synenia.media.reader.utils.StorageUtils
import unnamed.TitleCacheUpdateTrigger
import unnamed.TtsManager

/**
 * The property has a getter, so each read builds a distinct Module holding its own distinct
 * LegacyKoinModule object.
 */
public val se_synenia_media_reader_di_module_LegacyKoinModule: Module get() = module {
    // Every definition lambda below captures this object, so all singletons of one Module come
    // from the same factory instance. The lambdas run later, either at start or on the first get.
    val __module = LegacyKoinModule()
    // Because of createdAtStart, Koin calls this lambda while starting, so an exception from
    // crashlytics() appears at startup and not on first use.
    single<Crashlytics>(createdAtStart = true) { _ -> __module.crashlytics() } bind Crashlytics::class
    single<Analytics>(createdAtStart = true) { _ ->
        __module.analytics(get<Application>(), get<AppPreferences>())
    } bind Analytics::class
    single<ConsentManagementModuleHolder>(createdAtStart = true) { _ ->
        __module.consentManagementModuleHolder(get<Application>())
    } bind ConsentManagementModuleHolder::class
    single<RenderCache>(createdAtStart = true) { _ -> __module.renderCache(get<Application>()) } bind RenderCache::class
    single<TtsManager>(createdAtStart = true) { _ ->
        __module.ttsManager(get<Application>(), get<AppPreferences>())
    } bind TtsManager::class
    single<TitleStorage> { _ -> __module.titleStorage(get<Application>()) } bind TitleStorage::class
    // This singleton is eager but depends on TitleStorage, which is lazy, so resolving it here
    // also builds TitleStorage during startup.
    single<TitleManager>(createdAtStart = true) { _ ->
        __module.titleManager(get<TitleStorage>(), get<TitleApi>(), get<AppNotificationSettingsManager>())
    } bind TitleManager::class
    // It is registered under both IssueManager and PrenlyIssueManager, so requesting either type
    // returns the same single instance.
    single<PrenlyIssueManager>(createdAtStart = true) { _ ->
        __module.prenlyIssueManager()
    } binds arrayOf(IssueManager::class, PrenlyIssueManager::class)
    single<ReaderAnalytics> { _ -> __module.readerAnalyticsProvider() } bind ReaderAnalytics::class
    single<RepositoryEventBus> { _ -> __module.repositoryEventBusProvider() } bind RepositoryEventBus::class
    single<RepositoryContextTokenStorage> { _ ->
        __module.repositoryContextTokenStorageProvider()
    } bind RepositoryContextTokenStorage::class
    single<MediaHostHandler> { _ -> __module.mediaHostHandler() } bind MediaHostHandler::class
    single<MissingAppConfigHandler> { _ -> __module.missingAppConfigHandler() } bind MissingAppConfigHandler::class
    single<CmpUpdater> { _ -> __module.cmpUpdater() } bind CmpUpdater::class
    single<TitleCacheUpdateTrigger> { _ -> __module.titleCacheUpdateTrigger() } bind TitleCacheUpdateTrigger::class
    single<ArchiveFilterManager> { _ -> __module.archiveFilterManager() } bind ArchiveFilterManager::class
    single<StorageUtils> { _ -> __module.storageUtilsProvider() } bind StorageUtils::class
    // PodcastManager below receives this same Repository instance through get.
    single<Repository> { _ -> __module.repository() } bind Repository::class
    single<AdsManager> { _ -> __module.adsManager(get<AppConfigProvider>()) } bind AdsManager::class
    single<PodcastManager> { _ -> __module.podcastManager(get<Repository>()) } bind PodcastManager::class
    single<AppUpdateManager> { _ -> __module.appUpdateManager(get<AppConfigProvider>()) } bind AppUpdateManager::class
    single<AuthorityFactory> { _ -> __module.authorityFactory() } bind AuthorityFactory::class
    single<EventBus> { _ -> __module.eventBus() } bind EventBus::class
    single<UserManager> { _ -> __module.userManager() } bind UserManager::class
}

/**
 * This property ignores its receiver: any LegacyKoinModule returns the top-level property, which
 * builds a new Module around a fresh LegacyKoinModule and does not use the receiver.
 */
public val LegacyKoinModule.module: Module get() = se_synenia_media_reader_di_module_LegacyKoinModule
