package se.synenia.media.reader.launchflow.steps

import android.content.Context
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.awaitCancellation
import org.koin.java.KoinJavaComponent
import se.synenia.media.reader.launchflow.SplashActivity
import timber.log.Timber
import unnamed.ApiStateHandler
import unnamed.ConfigRepository

/**
 * Fetches the app configuration from the backend and keeps it. While it cannot be fetched, the
 * splash shows its no-connection view, and each retry tapped there fetches again.
 */
class CacheAppConfigurationStep(private val configRepository: ConfigRepository, private val context: Context) : Step() {

    override suspend fun execute() {
        while (true) {
            try {
                configRepository.fetchAppConfiguration()
                // A configuration that requires a newer app leaves the launch at the forced upgrade.
                if (KoinJavaComponent.get<ApiStateHandler>(ApiStateHandler::class.java).requireSupportedVersion(context)) awaitCancellation()
                return
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Timber.w(e)
                SplashActivity.displayConfigResolutionError(context)
            }
        }
    }
}
