package unnamed

import app.cash.zipline.ZiplineFunction
import kotlinx.serialization.Serializable

/**
 * A function of a service type as it is sent over the bridge: its id and signature.
 */
@Serializable
class FunctionEntry(val id: String, val signature: String) {
    constructor(function: ZiplineFunction<*>) : this(function.id, function.signature)
}
