package unnamed

import io.reactivex.rxjava3.core.Single
import se.synenia.prenly.domain.model.PurchaseValidationParams

/**
 * The legacy calls about this device: its support code and the check of a purchase.
 */
class DeviceApi(@JvmField val client: RpcClient) {

    /**
     * The device's data goes under "data"; the answer holds the code.
     */
    fun requestSupportCode(params: Map<String, Any?>): Single<ApiSuccessResponse> =
        Single.fromCallable { DeferredCall(15, this, params).invoke() as ApiSuccessResponse }

    /**
     * Only the first product id is sent, and the resource id only for a product purchase.
     */
    fun validatePurchase(params: PurchaseValidationParams): Single<ApiSuccessResponse> =
        Single.fromCallable { DeferredCall(16, this, params).invoke() as ApiSuccessResponse }
}
