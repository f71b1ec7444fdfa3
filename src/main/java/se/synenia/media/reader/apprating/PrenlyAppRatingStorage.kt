package se.synenia.media.reader.apprating

import android.content.Context

/**
 * Keeps when the user was asked to rate the app.
 */
class PrenlyAppRatingStorage(private val context: Context) : AppRatingStorage
