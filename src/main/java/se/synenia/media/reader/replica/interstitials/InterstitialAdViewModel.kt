/*
 * Builds an interstitial ad's HTML for the current screen orientation through AdsManager. It also
 * passes the slots the reader closes, as (publication, slot) pairs, to whoever collects
 * collapseAdSlotFlow.
 */
package se.synenia.media.reader.replica.interstitials

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import se.synenia.media.reader.ads.AdsManager
import se.synenia.prenly.domain.model.IssueIdentifier
import unnamed.ReaderAnalytics

/**
 * The interstitial ads between replica pages: the script each shows, and the slots the reader
 * closed, which then leave the pager.
 */
class InterstitialAdViewModel(
    private val application: Application,
    private val adsManager: AdsManager,
    private val readerAnalytics: ReaderAnalytics,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * No replay: a close reaches only the collectors present at that moment. Up to eight events
     * wait for slow collectors, and tryEmit drops an event once that buffer is full instead of
     * suspending.
     */
    private val collapsedSlots = MutableSharedFlow<Pair<IssueIdentifier, AdSlot>>(extraBufferCapacity = 8)

    val collapseAdSlotFlow: Flow<Pair<IssueIdentifier, AdSlot>> get() = collapsedSlots

    fun script(adSlot: AdSlot): String = adsManager.script(adSlot.ad, application.resources.configuration.orientation)

    fun collapse(publicationId: IssueIdentifier, adSlot: AdSlot) {
        collapsedSlots.tryEmit(publicationId to adSlot)
    }
}
