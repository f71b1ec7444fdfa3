package se.synenia.media.reader.database

import org.json.JSONArray
import org.koin.java.KoinJavaComponent
import se.synenia.media.reader.event.TitleGroupDataSourceUpdatedEvent
import se.synenia.media.reader.event.net.InternetRestoredEvent
import se.synenia.media.reader.thread.Dispatch
import se.synenia.media.reader.thread.EventBus
import se.synenia.prenly.domain.model.TitleGroup
import timber.log.Timber
import unnamed.RpcClient
import unnamed.TitleRepository

/**
 * The title groups the backend offers ("Title.getAllAvailableTitleGroups"), those named in
 * groupTypes only when any are named. A TitleGroupDataSourceUpdatedEvent tells when they are
 * fetched; they are fetched again when the device is online again.
 */
class TitleGroupDataSource(private val groupTypes: List<String>) {

    @Volatile
    private var titleGroups: List<TitleGroup> = emptyList()

    init {
        EventBus.getDefault().register(this)
        fetch()
    }

    fun getTitleGroups(): List<TitleGroup> = titleGroups

    fun unregisterOnEventBus() = EventBus.getDefault().unregister(this)

    fun onEventMainThread(event: InternetRestoredEvent) = fetch()

    private fun fetch() = Dispatch.async.bg {
        try {
            val response = TitleRepository(KoinJavaComponent.get(RpcClient::class.java)).requestAllAvailableTitleGroups().blockingGet()
            titleGroups = parse(response.data ?: "[]").filter { groupTypes.isEmpty() || it.name in groupTypes }
            Dispatch.async.main { EventBus.getDefault().post(TitleGroupDataSourceUpdatedEvent(this)) }
        } catch (e: Exception) {
            Timber.w(e, "Fetching the title groups failed")
        }
    }

    private fun parse(json: String): List<TitleGroup> {
        val array = JSONArray(json)
        fun ids(values: JSONArray?) = values?.let { list -> (0 until list.length()).map { list.getInt(it) } } ?: emptyList()
        return (0 until array.length()).map { index ->
            val group = array.getJSONObject(index)
            TitleGroup(group.optString("name"), ids(group.optJSONArray("title_ids")), ids(group.optJSONArray("insert_title_ids")))
        }
    }
}
