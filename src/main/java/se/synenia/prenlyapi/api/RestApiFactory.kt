package se.synenia.prenlyapi.api

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.SerializationFeature
import com.fasterxml.jackson.datatype.joda.JodaModule
import se.synenia.prenlyapi.api.model.ContextTokenStorageProvider
import unnamed.PrenlyApiClient

/**
 * Builds the REST wrapper on top of the app's API client.
 */
object RestApiFactory {

    /**
     * Reads and writes the JSON of the DTOs: Joda dates as "yyyy-MM-dd" and ISO date-times,
     * unknown fields skipped.
     */
    @JvmField
    val objectMapper: ObjectMapper = ObjectMapper()
        .registerModule(JodaModule())
        .disable(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS)
        .disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)

    @JvmStatic
    fun createApi(configuration: PrenlyApiConfiguration, contextTokenStorage: ContextTokenStorageProvider,
                  client: PrenlyApiClient): PrenlyRestApiImpl {
        val serviceFactory = PrenlyApiServiceFactory(configuration, contextTokenStorage, client)
        return PrenlyRestApiImpl(serviceFactory.createRestApi(), serviceFactory.createContextTokenAwareRestApi(),
            serviceFactory.cacheTokenManager)
    }
}
