package se.synenia.media.reader.app.update

import unnamed.AppConfigProvider

/**
 * Tells whether the app configuration asks for an update of the app.
 */
class AppUpdateManager(private val appConfigProvider: AppConfigProvider)
