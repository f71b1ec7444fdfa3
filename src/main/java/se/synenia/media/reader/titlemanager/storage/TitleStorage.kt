/*
 * Keeps these values in one private SharedPreferences file. Each property read or write goes back
 * to that file, so nothing is held in memory between calls. The set properties replace the whole
 * stored set on every write.
 */
package se.synenia.media.reader.titlemanager.storage

import android.app.Application
import android.content.Context

/**
 * Keeps the title the user chose, the titles marked as favourites and those whose new issues are
 * downloaded automatically, on the device.
 */
class TitleStorage(private val application: Application) {
    /**
     * Looked up again on each access instead of being kept in a field.
     */
    private val prefs get() = application.getSharedPreferences(FILE, Context.MODE_PRIVATE)

    /**
     * Null is stored as NONE (-1), and a stored NONE reads back as null. For example, setting null
     * and then reading gives null, not -1.
     */
    var userPreferredTitleId: Int?
        get() = prefs.getInt(USER_PREFERRED_TITLE, NONE).takeIf { it != NONE }
        set(value) = prefs.edit().putInt(USER_PREFERRED_TITLE, value ?: NONE).apply()

    var favoriteTitleIds: Set<Int>
        get() = getIds(FAVORITE_TITLES)
        set(value) = putIds(FAVORITE_TITLES, value)

    var automaticDownloadTitleIds: Set<Int>
        get() = getIds(AUTOMATIC_DOWNLOAD_TITLES)
        set(value) = putIds(AUTOMATIC_DOWNLOAD_TITLES, value)

    /**
     * Ids are kept as strings because SharedPreferences stores only string sets. A missing key
     * gives an empty set, and an entry that is not a whole number makes toInt throw.
     */
    private fun getIds(key: String) = prefs.getStringSet(key, emptySet())!!.map { it.toInt() }.toSet()

    /**
     * apply writes in the background. A read right after the write still sees the new set through
     * the same preferences object.
     */
    private fun putIds(key: String, ids: Set<Int>) = prefs.edit().putStringSet(key, ids.map { it.toString() }.toSet()).apply()

    private companion object {
        const val FILE = "title_storage"
        const val USER_PREFERRED_TITLE = "user_preferred_title"
        const val FAVORITE_TITLES = "favorite_titles"
        const val AUTOMATIC_DOWNLOAD_TITLES = "automatic_download_titles"
        const val NONE = -1
    }
}
