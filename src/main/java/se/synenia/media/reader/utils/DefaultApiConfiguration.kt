package se.synenia.media.reader.utils

import unnamed.ApiConfiguration

/**
 * The configuration of the app's API.
 */
class DefaultApiConfiguration(private val dependency1: Any, private val dependency2: Any) : ApiConfiguration
