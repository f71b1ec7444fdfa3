package se.synenia.media.reader.archivefiltermanager

import android.app.Application
import android.content.Context
import kotlinx.serialization.json.Json
import org.koin.java.KoinJavaComponent

/**
 * Keeps the filter in the app's shared preferences, so every instance sees the same one. Until one
 * is saved, all titles are selected.
 */
class ArchiveFilterManagerImpl : ArchiveFilterManager {

    override var archiveFilterTitles: ArchiveFilterTitles
        get() = prefs().getString(TITLES, null)?.let { Json.decodeFromString(ArchiveFilterTitles.serializer(), it) }
            ?: ArchiveFilterTitles.allTitlesSelected(emptyMap())
        set(value) {
            prefs().edit().putString(TITLES, Json.encodeToString(ArchiveFilterTitles.serializer(), value)).apply()
        }

    private fun prefs() = KoinJavaComponent.get<Application>(Application::class.java)
        .getSharedPreferences(FILE, Context.MODE_PRIVATE)

    private companion object {
        const val FILE = "archive_filter"
        const val TITLES = "titles"
    }
}
