package unnamed

import android.content.Context

/**
 * The app's settings.
 */
class AppPreferences(private val context: Context)
