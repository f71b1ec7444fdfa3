package se.synenia.media.reader.screens.startpage

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import se.synenia.media.reader.database.TitleCache
import se.synenia.media.reader.event.net.InternetRestoredEvent
import se.synenia.media.reader.thread.EventBus
import se.synenia.prenlyapi.api.PrenlyRestApiImpl
import se.synenia.prenlyapi.api.model.toDomain
import timber.log.Timber

/**
 * The home tab's state: the parts of its page from the app configuration, known once the titles
 * are.
 */
class HomePageViewModel(
    private val restApi: PrenlyRestApiImpl,
    private val eventBus: EventBus,
) : ViewModel() {

    private val disposables = CompositeDisposable()
    private val startPageData = MutableLiveData<StartPageModel.StartPageData?>()
    private val loading = MutableLiveData(true)

    init {
        TitleCache.update(false) { _, _ -> load() }
    }

    fun startPageData(): LiveData<StartPageModel.StartPageData?> = startPageData

    fun isLoading(): LiveData<Boolean> = loading

    /**
     * Fetches the page anew, and has its parts fetch their issues again.
     */
    fun refresh() {
        load()
        eventBus.post(InternetRestoredEvent())
    }

    override fun onCleared() {
        disposables.clear()
    }

    private fun load() {
        loading.value = true
        disposables.add(
            restApi.appConfiguration().subscribeOn(Schedulers.io())
                .map { configuration -> listOfNotNull(StartPageModel.StartPageData.fromDomainTabs(configuration.tabs.map { it.toDomain() })) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ data ->
                    if (data.firstOrNull() != startPageData.value) startPageData.value = data.firstOrNull()
                    loading.value = false
                }, { error ->
                    Timber.w(error)
                    loading.value = false
                })
        )
    }
}
