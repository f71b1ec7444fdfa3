package unnamed

import android.app.Application

/**
 * The app's text to speech.
 */
class TtsManager(private val application: Application, private val appPreferences: AppPreferences)
