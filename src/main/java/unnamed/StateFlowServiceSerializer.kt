package unnamed

import kotlinx.serialization.KSerializer

/**
 * The serializer of a StateFlow that crosses the Zipline bridge as the service it is wrapped in.
 */
@Suppress("UNCHECKED_CAST")
class StateFlowServiceSerializer(service: ServiceType) : KSerializer<Any?> by (service as KSerializer<Any?>)
