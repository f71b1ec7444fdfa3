/*
 * The state starts from the map the view model builds and is replaced whenever the backend's
 * choice has been read. setEnabled changes the state at once and saves on the IO dispatcher. If
 * the save fails, the change is reversed and one event goes to saveFailed. Both coroutines run in
 * the scope passed in, so they end with it.
 */
package se.synenia.media.reader.screens.settings.automaticdownload.state

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import se.synenia.media.reader.titlemanager.TitleManager
import timber.log.Timber

/**
 * Handles the actions of the automatic downloads setting, starting from initialState (title id to
 * enabled): load reads the saved choice from the backend; a change shows at once and is taken back
 * when saving it fails.
 */
class DefaultAutomaticDownloadsActionProcessor(
    private val coroutineScope: CoroutineScope,
    initialState: Map<*, *>,
    private val titleManager: TitleManager,
) : AutomaticDownloadsActionProcessor {

    @Suppress("UNCHECKED_CAST")
    private val mutableState = MutableStateFlow(initialState as Map<Int, Boolean>)
    /**
     * With no collector, an emit is dropped at once. The one slot lets an emit go through without
     * suspending while a collector is busy.
     */
    private val failures = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    override val state: StateFlow<Map<Int, Boolean>> get() = mutableState

    override val saveFailed: SharedFlow<Unit> get() = failures

    override fun load() {
        coroutineScope.launch(Dispatchers.IO) {
            runCatching { titleManager.loadAutomaticDownloads() }
                .onSuccess { mutableState.value = mutableState.value.mapValues { it.key in titleManager.automaticDownloadTitleIds.value } }
                .onFailure { Timber.w(it, "Automatic downloads not read") }
        }
    }

    override fun setEnabled(titleId: Int, enabled: Boolean) {
        // The new value shows before the save is done.
        mutableState.value += titleId to enabled
        coroutineScope.launch(Dispatchers.IO) {
            runCatching { titleManager.setAutomaticDownload(titleId, enabled) }.onFailure {
                Timber.w(it, "Automatic downloads of title %d not saved", titleId)
                // Reverting sets the opposite of the requested value, not the value from before. A
                // failed attempt to turn title 5 on leaves it off.
                mutableState.value += titleId to !enabled
                failures.emit(Unit)
            }
        }
    }
}
