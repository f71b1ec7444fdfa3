package se.synenia.media.reader.utils

import org.koin.java.KoinJavaComponent
import unnamed.ConfigRepository

/**
 * Gives the app's one configuration repository.
 */
object ConfigurationRepositoryFactory {
    @JvmStatic
    fun getRepo(): ConfigRepository = KoinJavaComponent.get(ConfigRepository::class.java)
}
