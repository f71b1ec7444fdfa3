package se.synenia.media.reader.database

import org.koin.java.KoinJavaComponent
import se.synenia.media.reader.event.TitleGroupDataSourceUpdatedEvent
import se.synenia.media.reader.event.net.InternetRestoredEvent
import se.synenia.media.reader.thread.Dispatch
import se.synenia.media.reader.thread.EventBus
import se.synenia.prenly.domain.model.TitleGroup
import timber.log.Timber
import unnamed.IssueRepository
import unnamed.RpcClient
import unnamed.SwitchLambda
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
            @Suppress("UNCHECKED_CAST")
            titleGroups = SwitchLambda(10, IssueRepository(), groupTypes.ifEmpty { null }).invoke(response) as List<TitleGroup>
            Dispatch.async.main { EventBus.getDefault().post(TitleGroupDataSourceUpdatedEvent(this)) }
        } catch (e: Exception) {
            Timber.w(e, "Fetching the title groups failed")
        }
    }
}
