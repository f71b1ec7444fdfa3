package se.synenia.media.reader.launchflow.steps

import unnamed.AppConfigProvider

/**
 * Shows the forced login screen when the app configuration asks for a login.
 */
class ForceLoginStep(private val appConfigProvider: AppConfigProvider) : Step() {

    override suspend fun execute() = Unit
}
