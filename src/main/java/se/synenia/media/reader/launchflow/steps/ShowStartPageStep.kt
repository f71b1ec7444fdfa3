package se.synenia.media.reader.launchflow.steps

import android.content.Context

/**
 * Opens the start page.
 */
class ShowStartPageStep(private val context: Context) : Step() {

    override suspend fun execute() = Unit
}
