package unnamed

import se.synenia.media.reader.utils.Preferences
import se.synenia.media.reader.usermanager.UserManager
import se.synenia.prenlyapi.api.PrenlyApiConfiguration
import se.synenia.prenlyapi.api.PrenlyApiServiceFactory
import se.synenia.prenlyapi.api.PrenlyRestApiImpl

/**
 * The Koin module class of the repositories and the backend clients; its definitions are the
 * generated unnamed_RepositoryKoinModule, read through RepositoryKoinModule.module. The clients
 * read the backend's address when they are first used; the REST API sends the user's token.
 */
class RepositoryKoinModule {

    fun prenlyRestApi(contextTokenStorage: RepositoryContextTokenStorage): PrenlyRestApiImpl =
        PrenlyRestApiImpl.getInstance(PrenlyApiConfiguration(Preferences.getApiUrl()) {
            PrenlyApiServiceFactory.defaultHeaders() + UserManager.authorizationHeaders()
        }, contextTokenStorage)

    fun rpcClient(apiClient: PrenlyApiClient): RpcClient = RpcClient(apiClient.okHttpClient, Preferences.getRpcUrl())

    fun configRepository(restApi: Lazy<PrenlyRestApiImpl>): ConfigRepository = ConfigRepository(restApi)

    fun customContentRepository(
        appConfigProvider: AppConfigProvider,
        restApi: Lazy<PrenlyRestApiImpl>,
        localeHandler: PlatformLocaleHandler,
    ): CustomContentRepository = CustomContentRepository(appConfigProvider, restApi, localeHandler)
}
