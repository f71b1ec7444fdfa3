package se.synenia.media.reader.screens.settings.automaticdownload.state

import kotlinx.coroutines.CoroutineScope

/**
 * Handles the actions of the automatic downloads setting.
 */
class DefaultAutomaticDownloadsActionProcessor(
    private val coroutineScope: CoroutineScope,
    private val initialState: Map<*, *>,
    private val dependency: Any,
) : AutomaticDownloadsActionProcessor
