package se.synenia.media.reader.screens.settings.automaticdownload.state

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Handles the actions of the automatic downloads setting.
 */
interface AutomaticDownloadsActionProcessor {
    /**
     * Title id to whether new issues of the title are downloaded automatically.
     */
    val state: StateFlow<Map<Int, Boolean>>

    /**
     * Tells of each change that could not be saved, after it was taken back.
     */
    val saveFailed: SharedFlow<Unit>

    fun load()

    fun setEnabled(titleId: Int, enabled: Boolean)
}
