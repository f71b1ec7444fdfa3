package se.synenia.media.reader.titlemanager.storage

import android.app.Application
import android.content.Context

/**
 * Keeps the title the user chose on the device.
 */
class TitleStorage(private val application: Application) {
    private val prefs get() = application.getSharedPreferences(FILE, Context.MODE_PRIVATE)

    var userPreferredTitleId: Int?
        get() = prefs.getInt(USER_PREFERRED_TITLE, NONE).takeIf { it != NONE }
        set(value) = prefs.edit().putInt(USER_PREFERRED_TITLE, value ?: NONE).apply()

    private companion object {
        const val FILE = "title_storage"
        const val USER_PREFERRED_TITLE = "user_preferred_title"
        const val NONE = -1
    }
}
