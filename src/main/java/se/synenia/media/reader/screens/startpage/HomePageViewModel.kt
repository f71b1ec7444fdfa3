/*
 * Exposes the home tab's parts and a loading flag as LiveData. Once the title cache update calls
 * back, it collects the app configuration, turns its start tab into StartPageData and clears the
 * loading flag. refresh sets the loading flag, fetches the configuration again and posts an
 * InternetRestoredEvent.
 */
package se.synenia.media.reader.screens.startpage

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import se.synenia.media.reader.database.TitleCache
import se.synenia.media.reader.event.net.InternetRestoredEvent
import se.synenia.media.reader.thread.EventBus
import se.synenia.prenlyapi.api.model.toDomain
import timber.log.Timber
import unnamed.ConfigRepository

/**
 * The home tab's state: the parts of its page from the app configuration, given once the titles
 * are known.
 */
class HomePageViewModel(
    private val configRepository: ConfigRepository,
    private val eventBus: EventBus,
) : ViewModel() {

    private val startPageData = MutableLiveData<StartPageModel.StartPageData?>()
    private val loading = MutableLiveData(true)

    init {
        TitleCache.update(false) { _, _ ->
            viewModelScope.launch {
                configRepository.appConfiguration.filterNotNull().collect { configuration ->
                    val data = StartPageModel.StartPageData.fromDomainTabs(configuration.tabs.map { it.toDomain() })
                    // Equal data (same checksum and parts) is not set again, so the fragment does
                    // not re-apply an unchanged page.
                    if (data != startPageData.value) startPageData.value = data
                    loading.value = false
                }
            }
            // With no configuration held yet, the collector above waits in filterNotNull, so a
            // fetch is started here.
            if (configRepository.appConfiguration.value == null) refresh()
        }
    }

    fun startPageData(): LiveData<StartPageModel.StartPageData?> = startPageData

    fun isLoading(): LiveData<Boolean> = loading

    /**
     * Fetches the page anew, and has its parts fetch their issues again.
     */
    fun refresh() {
        loading.value = true
        viewModelScope.launch {
            try {
                // A failed fetch clears the loading flag here; a successful one leaves that to the
                // collector started in init.
                configRepository.fetchAppConfiguration()
            } catch (e: Exception) {
                Timber.w(e)
                loading.value = false
            }
        }
        // The event is posted at once, without waiting for the fetch to finish.
        eventBus.post(InternetRestoredEvent())
    }
}
