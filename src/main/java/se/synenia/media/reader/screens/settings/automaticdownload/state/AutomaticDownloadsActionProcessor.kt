package se.synenia.media.reader.screens.settings.automaticdownload.state

/**
 * Handles the actions of the automatic downloads setting.
 */
interface AutomaticDownloadsActionProcessor
