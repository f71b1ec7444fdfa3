/*
 * Wraps the backend's user-data JWT request as a Flow of DataResult, turning any thrown Exception
 * into a failure.
 */
package se.synenia.media.reader.account.service

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.rx3.awaitFirst
import org.koin.java.KoinJavaComponent
import se.synenia.prenly.domain.account.service.UserDataProvider
import se.synenia.prenly.domain.model.HttpError
import se.synenia.prenly.domain.model.net.DataResult
import se.synenia.prenlyapi.api.PrenlyRestApiImpl

/**
 * Gives the data of the logged-in user from the backend.
 */
class PrenlyUserDataProvider : UserDataProvider {

    /**
     * The flow is cold: each collection makes a new request and emits exactly one result.
     */
    override fun userDataJwt(): Flow<DataResult<String>> = flow {
        emit(try {
            // The API is looked up in the global Koin context on each collection, and awaitFirst
            // suspends until the Rx stream's first item.
            DataResult.success(KoinJavaComponent.get<PrenlyRestApiImpl>(PrenlyRestApiImpl::class.java).getUserDataJwt().awaitFirst())
        } catch (e: Exception) {
            // Failures from the Koin lookup are caught here too.
            DataResult.failure(HttpError.from(e))
        })
    }
}
