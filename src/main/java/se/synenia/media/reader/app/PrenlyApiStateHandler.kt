package se.synenia.media.reader.app

import unnamed.ApiStateHandler

/**
 * Reacts to the state the backend API reports.
 */
class PrenlyApiStateHandler(private val dependency: Any) : ApiStateHandler
