package unnamed

import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.rx3.asObservable
import kotlinx.coroutines.rx3.awaitFirst
import kotlinx.coroutines.withContext
import se.synenia.media.reader.utils.Preferences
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
     * The settings of the configuration, once it is fetched and again each time it changes.
     */
    val appConfigSettings: Observable<AppConfigSettings>
        get() = configuration.filterNotNull().map { AppConfigSettings(it.settings["account_delete_url"] as String?) }.asObservable()

    /**
     * Throws what the call failed with. Whether the app allows sharing is kept in Preferences.
     */
    suspend fun fetchAppConfiguration(): AppConfigurationTO = withContext(Dispatchers.IO) {
        restApi.value.appConfiguration().awaitFirst()
    }.also {
        Preferences.setSharingEnabled(it.settings["sharing_enabled"] == true)
        configuration.value = it
    }

    /**
     * The configuration's settings that the settings tab reads.
     */
    data class AppConfigSettings(val accountDeleteUrl: String?)
}
