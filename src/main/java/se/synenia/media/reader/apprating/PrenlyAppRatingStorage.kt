package se.synenia.media.reader.apprating

import android.content.Context
import androidx.core.content.edit

/**
 * Keeps how often the app was opened and whether the user was asked to rate it, in the app's
 * preferences.
 */
class PrenlyAppRatingStorage(private val context: Context) : AppRatingStorage {

    private val preferences = context.getSharedPreferences("app_rating", Context.MODE_PRIVATE)

    override fun countOpening(): Int = (preferences.getInt(OPENINGS, 0) + 1).also { preferences.edit { putInt(OPENINGS, it) } }

    override var ratingRequested: Boolean
        get() = preferences.getBoolean(REQUESTED, false)
        set(value) = preferences.edit { putBoolean(REQUESTED, value) }

    companion object {
        private const val OPENINGS = "openings"
        private const val REQUESTED = "rating_requested"

        @JvmStatic
        fun fromContext(context: Context) = PrenlyAppRatingStorage(context)
    }
}
