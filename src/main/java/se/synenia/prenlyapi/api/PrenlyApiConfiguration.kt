package se.synenia.prenlyapi.api

/**
 * Where the REST API is (baseUrl, ending with "/") and which headers every request carries.
 */
class PrenlyApiConfiguration @JvmOverloads constructor(
    val baseUrl: String,
    val headerCreator: PrenlyApiServiceFactory.HeaderCreator =
        PrenlyApiServiceFactory.HeaderCreator { PrenlyApiServiceFactory.defaultHeaders() },
)
