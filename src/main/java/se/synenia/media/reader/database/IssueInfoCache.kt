/*
 * Caches IssueInfo per title in memory and in one preferences file, storing each title's infos as
 * a JSON array under its title id. The static members find or create one cache per title and load
 * it once before use. update stores new infos, getWriter hands out Writers, and both keep the
 * order newest publication first. Each change rewrites the title's whole array.
 */
package se.synenia.media.reader.database

import android.app.Application
import android.content.Context
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.json.JSONArray
import org.json.JSONObject
import org.koin.java.KoinJavaComponent
import se.synenia.media.reader.event.IssueUpdatedEvent
import se.synenia.media.reader.thread.EventBus
import se.synenia.prenly.domain.model.IssueIdentifier
import se.synenia.prenly.domain.model.IssueInfo
import se.synenia.prenly.domain.model.Media

/**
 * The IssueInfo of each known issue of one title, newest publication first, kept on disk between
 * runs. The static members load a title's cache on first use. An IssueInfo's download and reading
 * state is changed through a Writer, which changes the cached info itself.
 */
class IssueInfoCache private constructor(private val titleId: Int) {

    /**
     * Keyed by issue id; the insertion order is the sorted order that sort rebuilds.
     */
    private val infos = LinkedHashMap<String, IssueInfo>()
    /**
     * Set before reading, so a title with nothing on disk still counts as loaded.
     */
    private var loaded = false

    fun isEmpty(): Boolean = synchronized(this) { infos.isEmpty() }

    /**
     * Reads the infos kept on disk for this title.
     */
    fun load() = synchronized(this) {
        loaded = true
        // With no stored array for the title, the cache stays as it is.
        val json = prefs().getString(titleId.toString(), null) ?: return@synchronized
        val array = JSONArray(json)
        for (i in 0 until array.length()) {
            val info = fromJson(array.getJSONObject(i))
            // On a duplicate id, the info already in the map is kept, whether read earlier in the
            // array or already held in memory.
            infos.putIfAbsent(info.id, info)
        }
        sort()
    }

    /**
     * Loads from disk only on the first use of this title's cache.
     */
    private fun loadOnce(): IssueInfoCache = apply { synchronized(this) { if (!loaded) load() } }

    private fun put(info: IssueInfo) = synchronized(this) {
        val existing = infos[info.id]
        // A new info for a known id takes over the old info's download and reading state; putting
        // the cached object itself keeps it unchanged.
        infos[info.id] = if (existing != null && existing !== info) info.withStateOf(existing) else info
        sort()
        save()
    }

    /**
     * Rebuilds the map newest first. sortedByDescending puts infos with no publication date last
     * and keeps the order of equal dates.
     */
    private fun sort() {
        val sorted = infos.values.sortedByDescending { it.publicationDate }
        infos.clear()
        sorted.forEach { infos[it.id] = it }
    }

    /**
     * Writes the title's whole list; apply stores it in the background.
     */
    private fun save() {
        val array = JSONArray()
        infos.values.forEach { array.put(toJson(it)) }
        prefs().edit().putString(titleId.toString(), array.toString()).apply()
    }

    /**
     * A copy, so callers may keep it while the cache changes.
     */
    private fun list(): List<IssueInfo> = synchronized(this) { infos.values.toList() }

    private fun find(issueId: String): IssueInfo? = synchronized(this) { infos[issueId] }

    /**
     * Changes the download and reading state of one cached info; commit keeps it on disk. With no
     * info cached for the issue, it changes nothing.
     */
    class Writer internal constructor(private val cache: IssueInfoCache, private val info: IssueInfo?) {
        /**
         * Changes the cached object itself, so readers see the new value before commit.
         */
        fun setDownloadedDate(date: DateTime?) = apply { info?.downloadedDate = date }
        fun setLastReadDate(date: DateTime?) = apply { info?.lastReadDate = date }
        fun setTextDownloaded(downloaded: Boolean) = apply { info?.isTextDownloaded = downloaded }
        fun setMediaDownloaded(downloaded: Boolean) = apply { info?.isMediaDownloaded = downloaded }
        fun setFailedRequest(failed: Boolean) = apply { info?.isFailedRequest = failed }
        fun setAvailableOffline(available: Boolean) = apply { info?.isAvailableOffline = available }

        fun commit() {
            // Writes the title's whole list; with no cached info there is nothing to save.
            if (info != null) synchronized(cache) { cache.save() }
        }
    }

    companion object {
        private const val FILE = "issue_info_cache"
        /**
         * One cache per title, kept for the life of the process.
         */
        private val caches = HashMap<Int, IssueInfoCache>()

        @JvmStatic
        fun getCache(titleId: Int): IssueInfoCache = synchronized(caches) {
            caches.getOrPut(titleId) { IssueInfoCache(titleId) }
        }

        /**
         * A null identifier, or an issue the title's cache does not hold, gives null.
         */
        @JvmStatic
        operator fun get(identifier: IssueIdentifier?): IssueInfo? =
            identifier?.let { getCache(it.titleId).loadOnce().find(it.issueId) }

        @JvmStatic
        fun getIssueListCopy(titleId: Int): List<IssueInfo> = getCache(titleId).loadOnce().list()

        /**
         * Adds the infos of the given titles to out, title by title.
         */
        @JvmStatic
        fun getIssues(titleIds: List<Int>, out: ArrayList<IssueInfo>) {
            // Appends title after title, so the list is newest first only within each title.
            titleIds.forEach { out.addAll(getIssueListCopy(it)) }
        }

        /**
         * Keeps the info; an info fetched anew keeps the download and reading state of the one
         * cached before. With post set, an IssueUpdatedEvent tells of the change.
         */
        @JvmStatic
        fun update(info: IssueInfo, action: IssueUpdatedEvent.Action, post: Boolean) {
            // Loads the title first, so the new info is merged with what is on disk before it is
            // written back.
            getCache(info.titleId).loadOnce().put(info)
            if (post) {
                // Posted after the cache has changed, so handlers read the new info.
                EventBus.getDefault().post(IssueUpdatedEvent(info.identifier, action))
            }
        }

        @JvmStatic
        fun getWriter(identifier: IssueIdentifier): Writer {
            // The Writer gets null when the issue is not cached, which makes its setters and
            // commit do nothing.
            val cache = getCache(identifier.titleId).loadOnce()
            return Writer(cache, cache.find(identifier.issueId))
        }

        private fun prefs() = KoinJavaComponent.get<Application>(Application::class.java)
            .getSharedPreferences(FILE, Context.MODE_PRIVATE)

        /**
         * Dates are stored as their toString form and read back with parse; put with a null value
         * leaves the key out.
         */
        private fun toJson(info: IssueInfo) = JSONObject()
            .put("uid", info.id).put("title_id", info.titleId).put("name", info.name)
            .put("publication_date", info.publicationDate?.toString())
            .put("thumbnail", info.thumbnail?.let {
                JSONObject().put("id", it.id).put("mime_type", it.mimeType).put("size", it.size).put("checksum", it.checksum)
            })
            .put("downloaded_date", info.downloadedDate?.toString())
            .put("last_read_date", info.lastReadDate?.toString())
            .put("text_downloaded", info.isTextDownloaded).put("media_downloaded", info.isMediaDownloaded)
            .put("failed_request", info.isFailedRequest).put("available_offline", info.isAvailableOffline)
            .put("insert_issues", info.insertIssues?.let { inserts -> JSONArray(inserts.map { JSONObject().put("title_id", it.titleId).put("uid", it.id) }) })

        /**
         * Missing keys read back as null for dates and thumbnail checksum, and as false for the
         * flags.
         */
        private fun fromJson(json: JSONObject): IssueInfo {
            val thumbnail = json.optJSONObject("thumbnail")?.let {
                Media(it.getString("id"), it.optString("mime_type"), it.optLong("size"), it.optString("checksum", null))
            }
            // Insert issues come back with only their identifiers, an empty name and no thumbnail,
            // date or inserts.
            val inserts = json.optJSONArray("insert_issues")?.let { array ->
                (0 until array.length()).map { array.getJSONObject(it) }
                    .map { IssueInfo(IssueIdentifier(it.getInt("title_id"), it.getString("uid")), "", null, null, null) }
            }
            val info = IssueInfo(IssueIdentifier(json.getInt("title_id"), json.getString("uid")), json.optString("name"),
                thumbnail, json.optString("publication_date", null)?.let(LocalDate::parse), inserts)
            info.downloadedDate = json.optString("downloaded_date", null)?.let(DateTime::parse)
            info.lastReadDate = json.optString("last_read_date", null)?.let(DateTime::parse)
            // Flags absent from older entries read as false.
            info.isTextDownloaded = json.optBoolean("text_downloaded")
            info.isMediaDownloaded = json.optBoolean("media_downloaded")
            info.isFailedRequest = json.optBoolean("failed_request")
            info.isAvailableOffline = json.optBoolean("available_offline")
            return info
        }
    }
}
