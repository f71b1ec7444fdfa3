package se.synenia.prenly.domain.account.service

import kotlinx.coroutines.flow.Flow
import se.synenia.prenly.domain.model.net.DataResult

/**
 * Gives the data of the logged-in user.
 */
interface UserDataProvider {

    /**
     * The user's data signed by the backend (a JWT), or the error fetching it failed with.
     */
    fun userDataJwt(): Flow<DataResult<String>>
}
