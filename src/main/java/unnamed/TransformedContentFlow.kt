package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.transform

/**
 * upstream with transform applied to each value.
 */
class TransformedContentFlow<T, R>(
    upstream: Flow<T>,
    transform: suspend (FlowCollector<R>, T) -> Unit,
) : Flow<R> by upstream.transform({ transform(this, it) })
