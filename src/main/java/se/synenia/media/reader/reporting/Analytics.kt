package se.synenia.media.reader.reporting

import android.app.Application
import unnamed.AppPreferences

/**
 * The app's analytics.
 */
class Analytics(private val application: Application, private val appPreferences: AppPreferences)
