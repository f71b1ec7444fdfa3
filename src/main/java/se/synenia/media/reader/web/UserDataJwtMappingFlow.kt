/*
 * A lazy flow whose every collection maps the source results into UserDataJwt values and stops on
 * the first failed result.
 */
package se.synenia.media.reader.web

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import se.synenia.prenly.domain.model.net.DataResult

class UserDataJwtMappingFlow<T>(
    private val source: Flow<DataResult<String>>,
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        // Each collection re-collects the source.
        source.collect(UserDataJwtCollector(collector))
    }
}
