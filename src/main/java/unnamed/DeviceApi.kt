package unnamed

import io.reactivex.rxjava3.core.Single
import se.synenia.prenly.domain.model.ProductPurchaseValidationParams
import se.synenia.prenly.domain.model.PurchaseValidationParams

/**
 * The legacy calls about this device: its support code and the check of a purchase.
 */
class DeviceApi(@JvmField val client: RpcClient) {

    /**
     * The device's data goes under "data"; the answer holds the code.
     */
    fun requestSupportCode(params: Map<String, Any?>): Single<ApiSuccessResponse> = Single.fromCallable {
        client.call(RpcRequest("Device.supportCode", hashMapOf("data" to params), 0), false)
    }

    /**
     * Only the first product id is sent, and the resource id only for a product purchase.
     */
    fun validatePurchase(params: PurchaseValidationParams): Single<ApiSuccessResponse> = Single.fromCallable {
        val fields = HashMap<String, Any?>()
        fields["package_name"] = params.packageName
        params.productIds.firstOrNull()?.let { fields["product_name"] = it }
        (params as? ProductPurchaseValidationParams)?.resourceId?.let { fields["resource_id"] = it }
        fields["payload"] = params.purchaseToken
        client.call(RpcRequest("Device.purchase", fields, 0), false)
    }
}
