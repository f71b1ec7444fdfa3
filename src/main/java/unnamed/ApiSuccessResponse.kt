package unnamed

/**
 * The answer of a legacy JSON-RPC call that succeeded: the JSON text of its result.
 */
class ApiSuccessResponse(val data: String?)
