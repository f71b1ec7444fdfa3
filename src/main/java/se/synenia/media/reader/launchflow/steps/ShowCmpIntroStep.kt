package se.synenia.media.reader.launchflow.steps

import se.synenia.media.reader.activity.articlereader.GlobalContextTracker

/**
 * Shows the consent platform's introduction when it asks for one.
 */
class ShowCmpIntroStep(private val globalContextTracker: GlobalContextTracker) : Step() {

    override suspend fun execute() = Unit
}
