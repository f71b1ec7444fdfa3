package se.synenia.prenlyapi.api

import unnamed.MultiplexAdapter

/**
 * Where the REST API is (baseUrl, ending with "/") and which headers every request carries.
 */
class PrenlyApiConfiguration @JvmOverloads constructor(
    val baseUrl: String,
    val headerCreator: PrenlyApiServiceFactory.HeaderCreator = MultiplexAdapter(3),
)
