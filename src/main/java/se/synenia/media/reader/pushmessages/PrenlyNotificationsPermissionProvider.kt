/*
 * Answers from the platform's notification setting for the app, as NotificationManagerCompat
 * reports it.
 */
package se.synenia.media.reader.pushmessages

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import unnamed.NotificationsPermissionProvider

/**
 * Tells whether the app may post notifications.
 */
class PrenlyNotificationsPermissionProvider(private val context: Context) : NotificationsPermissionProvider {
    override fun areNotificationsEnabled(): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()
}
