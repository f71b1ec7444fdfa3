/*
 * Wraps the platform's single-permission contract so that callers launch it with no input.
 */
package se.synenia.media.reader.pushmessages

import android.Manifest
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Asks for the permission to post notifications; the result tells whether it was granted.
 */
class PrenlyNotificationPermissionContract(private val context: Context) : ActivityResultContract<Unit, Boolean>() {

    private val requestPermission = ActivityResultContracts.RequestPermission()

    /**
     * The Unit input is ignored; the permission asked for is always POST_NOTIFICATIONS.
     */
    override fun createIntent(context: Context, input: Unit): Intent =
        requestPermission.createIntent(context, Manifest.permission.POST_NOTIFICATIONS)

    /**
     * True only when the wrapped contract reports the permission as granted.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Boolean = requestPermission.parseResult(resultCode, intent)
}
