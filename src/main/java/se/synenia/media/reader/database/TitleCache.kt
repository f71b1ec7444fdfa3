package se.synenia.media.reader.database

import android.app.Application
import android.content.Context
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import org.koin.java.KoinJavaComponent
import se.synenia.media.reader.thread.Dispatch
import se.synenia.prenly.domain.model.Title
import se.synenia.prenlyapi.api.PrenlyRestApiImpl
import se.synenia.prenlyapi.api.model.toDomain
import timber.log.Timber

/**
 * The titles the backend offers, in its order, kept on disk between runs. update fetches them
 * anew through the app's PrenlyRestApiImpl (from Koin).
 */
object TitleCache {

    private const val FILE = "title_cache"
    private const val TITLES = "titles"
    private const val NO_PREFERRED_TITLE = -1

    private val serializer = ListSerializer(Title.serializer())

    @Volatile
    private var titles: Map<Int, Title> = emptyMap()

    /**
     * Loads the titles kept on disk, unless titles are known already.
     */
    @JvmStatic
    fun initialize() {
        if (titles.isNotEmpty()) return
        val json = prefs().getString(TITLES, null) ?: return
        titles = Json.decodeFromString(serializer, json).associateBy { it.id }
    }

    @JvmStatic
    fun getTitles(): Map<Int, Title> = titles

    @JvmStatic
    fun getTitleIds(): List<Int> = titles.keys.toList()

    /**
     * Fetches the titles in the background unless force is false and titles are known; then hands
     * the callback, on the main thread, the titles the user prefers and the ids of all titles. A
     * failed fetch keeps the titles known before.
     */
    @JvmStatic
    fun update(force: Boolean, callback: UpdateCallback) {
        if (!force && titles.isNotEmpty()) {
            Dispatch.async.main { notify(callback) }
            return
        }
        Dispatch.async.bg {
            try {
                val api = KoinJavaComponent.get<PrenlyRestApiImpl>(PrenlyRestApiImpl::class.java)
                val fetched = api.requestTitles(NO_PREFERRED_TITLE).blockingFirst().toDomain()
                titles = fetched.associateBy { it.id }
                prefs().edit().putString(TITLES, Json.encodeToString(serializer, fetched)).apply()
            } catch (e: Exception) {
                Timber.w(e, "Fetching the titles failed")
            }
            Dispatch.async.main { notify(callback) }
        }
    }

    private fun notify(callback: UpdateCallback) {
        val all = titles.values.toList()
        callback.onTitlesUpdated(all.filter { it.isUserPreferredOption }, all.map { it.id })
    }

    private fun prefs() = KoinJavaComponent.get<Application>(Application::class.java)
        .getSharedPreferences(FILE, Context.MODE_PRIVATE)

    fun interface UpdateCallback {
        fun onTitlesUpdated(selectedTitles: List<Title>, titleIds: List<Int>)
    }
}
