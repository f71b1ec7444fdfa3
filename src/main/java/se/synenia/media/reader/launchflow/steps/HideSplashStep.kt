package se.synenia.media.reader.launchflow.steps

import android.content.Context

/**
 * Removes the splash screen.
 */
class HideSplashStep(private val context: Context) : Step() {

    override suspend fun execute() = Unit
}
