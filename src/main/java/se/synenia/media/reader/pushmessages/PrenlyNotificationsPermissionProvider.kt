package se.synenia.media.reader.pushmessages

import android.content.Context
import unnamed.NotificationsPermissionProvider

/**
 * Tells whether the app may post notifications.
 */
class PrenlyNotificationsPermissionProvider(private val context: Context) : NotificationsPermissionProvider
