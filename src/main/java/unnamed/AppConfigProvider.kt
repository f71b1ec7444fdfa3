package unnamed

import kotlinx.coroutines.flow.StateFlow
import se.synenia.prenlyapi.api.model.appconfig.AppConfigurationTO

/**
 * Gives the app configuration: null until it is fetched.
 */
interface AppConfigProvider {

    val appConfiguration: StateFlow<AppConfigurationTO?>
}
