package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.rx3.awaitFirst
import kotlinx.coroutines.withContext
import se.synenia.prenlyapi.api.PrenlyRestApiImpl
import se.synenia.prenlyapi.api.model.appconfig.AppConfigurationTO

/**
 * The app configuration the backend gives, kept once fetched.
 */
class ConfigRepository(private val restApi: Lazy<PrenlyRestApiImpl>) : AppConfigProvider {

    private val configuration = MutableStateFlow<AppConfigurationTO?>(null)

    override val appConfiguration: StateFlow<AppConfigurationTO?>
        get() = configuration

    /**
     * Throws what the call failed with.
     */
    suspend fun fetchAppConfiguration(): AppConfigurationTO = withContext(Dispatchers.IO) {
        restApi.value.appConfiguration().awaitFirst()
    }.also { configuration.value = it }
}
