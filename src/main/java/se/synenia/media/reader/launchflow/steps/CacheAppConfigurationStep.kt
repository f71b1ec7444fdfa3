package se.synenia.media.reader.launchflow.steps

import android.content.Context
import unnamed.ConfigRepository

/**
 * Fetches the app configuration from the backend and keeps it.
 */
class CacheAppConfigurationStep(private val configRepository: ConfigRepository, private val context: Context) : Step() {

    override suspend fun execute() = Unit
}
