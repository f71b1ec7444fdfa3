package unnamed

/**
 * A call of the legacy JSON-RPC API: the method ("Service.method"), its params, and the id the
 * answer is matched by.
 */
class RpcRequest(val method: String, val params: Map<String, Any?>, val id: Int)
