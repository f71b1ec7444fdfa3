package se.synenia.media.reader.launchflow.steps

import android.content.Context
import se.synenia.media.reader.launchflow.SplashActivity

/**
 * Removes the splash screen, once the splash has answered.
 */
class HideSplashStep(private val context: Context) : Step() {

    override suspend fun execute() {
        SplashActivity.removeSplash(context)
    }
}
