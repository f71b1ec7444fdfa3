/*
 * Unwraps DataResult values from a source flow, wrapping successful string data in UserDataJwt for
 * the downstream collector and throwing the error otherwise.
 */
package se.synenia.media.reader.web

import kotlinx.coroutines.flow.FlowCollector

import se.synenia.media.reader.web.model.UserDataJwt
import se.synenia.prenly.domain.model.net.DataResult

class UserDataJwtCollector<T>(
    private val collector: FlowCollector<T>,
) : FlowCollector<DataResult<String>> {
    override suspend fun emit(value: DataResult<String>) {
        collector.emit(
            if (value.indicatesSuccess()) {
                // The cast is unchecked, so T must accept a UserDataJwt.
                value.data.let(::UserDataJwt) as T
            } else {
                throw value.error
            },
        )
    }
}
