package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * The settings of the app configuration, each read as a stream of its values.
 */
class ConfigSettings {

    fun <T> observe(key: ConfigKey<T>): Flow<T> = flowOf(key.defaultValue)
}

val ConfigRepository.settings: ConfigSettings get() = ConfigSettings()
