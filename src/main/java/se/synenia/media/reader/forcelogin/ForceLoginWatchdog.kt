package se.synenia.media.reader.forcelogin

import kotlinx.coroutines.CoroutineScope
import unnamed.AppConfigProvider

/**
 * Shows the forced login screen when the app configuration asks for a login and no user is logged in.
 */
class ForceLoginWatchdog(private val appConfigProvider: AppConfigProvider, private val appScope: CoroutineScope)
