package se.synenia.media.reader.launchflow.steps

import unnamed.AppConfigProvider

/**
 * The place of the forced login gate in the launch flow; the gate itself (its screen and its
 * watchdog) comes with the forced login's own issue, and until then the step ends at once.
 */
class ForceLoginStep(private val appConfigProvider: AppConfigProvider) : Step() {

    override suspend fun execute() = Unit
}
