/*
 * Runs purchases as RxJava chains over Play Billing. Each chain first makes sure the client is
 * connected, then queries the store, and hops to the io scheduler before the blocking backend
 * check. For the duration of a purchase flow, pendingPurchase holds the emitter of that flow.
 * onPurchasesUpdated completes that emitter and clears it. The single instance comes from
 * getInstance and takes the Application from Koin.
 */
package se.synenia.media.reader.billing

import android.app.Activity
import android.app.Application
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.schedulers.Schedulers
import org.koin.java.KoinJavaComponent
import se.synenia.media.reader.billing.exception.PurchaseValidationException
import se.synenia.media.reader.billing.model.PurchaseResult
import se.synenia.media.reader.utils.RepositoryFactory
import se.synenia.prenly.domain.model.IssueIdentifier
import se.synenia.prenly.domain.model.ProductPurchaseValidationParams
import unnamed.CompletableTask
import unnamed.SingleTask
import unnamed.StoreProduct

/**
 * Purchases through the app store (Play Billing). A purchase counts once the backend has checked
 * it (the legacy call Device.purchase); until then the issue stays closed. Purchases the store
 * reports outside a purchase flow are checked by processOutstandingPurchases.
 */
class BillingManager private constructor(private val application: Application) : PurchasesUpdatedListener {

    /**
     * The client reports purchase results to this object's onPurchasesUpdated.
     */
    private val client = BillingClient.newBuilder(application).setListener(this).build()

    /**
     * Set by purchase when a flow starts and cleared by onPurchasesUpdated. It is read from the
     * store's callback thread, hence Volatile.
     */
    @Volatile
    private var pendingPurchase: SingleEmitter<List<Purchase>>? = null

    /**
     * A purchase with an offer token is a subscription's, else the issue's own product. Fails
     * with PurchaseValidationException when the backend does not accept the purchase.
     */
    fun initiatePurchaseFlow(activity: Activity, issueIdentifier: IssueIdentifier, product: StoreProduct, offerToken: String?) =
        SingleTask(connected()
            .andThen(productDetails(product.productId, if (offerToken == null) BillingClient.ProductType.INAPP else BillingClient.ProductType.SUBS))
            .flatMap { purchase(activity, it, offerToken) }
            .observeOn(Schedulers.io())
            .map { purchases ->
                purchases.forEach { validate(it, issueIdentifier.issueId) }
                // Reached only when every purchase passed validate; the first rejected one throws,
                // so the Single fails with PurchaseValidationException.
                PurchaseResult(issueIdentifier)
            })

    /**
     * Checks every in-app purchase the store reports as owned against the backend with no issue
     * id; the first one not accepted fails the Completable.
     */
    fun processOutstandingPurchases() = CompletableTask(connected()
        .andThen(owned(BillingClient.ProductType.INAPP))
        .observeOn(Schedulers.io())
        .flatMapCompletable { purchases -> Completable.fromAction { purchases.forEach { validate(it, null) } } })

    /**
     * Emits true when the store reports at least one owned subscription purchase, for example one
     * active subscription gives true and none gives false.
     */
    fun appHasSubscriptions(): Single<Boolean> = connected().andThen(owned(BillingClient.ProductType.SUBS)).map { it.isNotEmpty() }

    /**
     * True from the start of a purchase flow until the store answers it.
     */
    fun isPurchaseInProgress(): Boolean = pendingPurchase != null

    fun release() {
        client.endConnection()
    }

    /**
     * Store results that arrive while no flow is pending are dropped here. The field is cleared
     * before emitting, so isPurchaseInProgress is already false when subscribers run, and a second
     * callback for the same flow finds nothing.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        val emitter = pendingPurchase ?: return
        pendingPurchase = null
        // A non-OK code, or an OK code with a null list, becomes a store error.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            emitter.onSuccess(purchases)
        } else {
            emitter.onError(storeError(billingResult))
        }
    }

    /**
     * Completes at once when the client is ready; otherwise it starts a connection and completes
     * or fails with the setup result.
     */
    private fun connected(): Completable = Completable.create { emitter ->
        if (client.isReady) return@create emitter.onComplete()
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) emitter.onComplete()
                else emitter.onError(storeError(billingResult))
            }

            // A later disconnect is not reported here; the next call to connected sees isReady
            // false and connects again.
            override fun onBillingServiceDisconnected() = Unit
        })
    }

    /**
     * Asks for one product and takes the first details returned; an empty answer with an OK code
     * still fails with storeError.
     */
    private fun productDetails(productId: String, productType: String): Single<ProductDetails> = Single.create { emitter ->
        val product = QueryProductDetailsParams.Product.newBuilder().setProductId(productId).setProductType(productType).build()
        client.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(listOf(product)).build()) { result, details ->
            val found = details.firstOrNull()
            if (result.responseCode == BillingClient.BillingResponseCode.OK && found != null) emitter.onSuccess(found)
            else emitter.onError(storeError(result))
        }
    }

    /**
     * The emitter is stored before the flow launches, so onPurchasesUpdated can find it when the
     * store answers.
     */
    private fun purchase(activity: Activity, details: ProductDetails, offerToken: String?): Single<List<Purchase>> = Single.create { emitter ->
        pendingPurchase = emitter
        val product = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details)
            .apply { if (offerToken != null) setOfferToken(offerToken) }.build()
        val result = client.launchBillingFlow(activity, BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(product)).build())
        // When the flow cannot even start, the failure is routed through onPurchasesUpdated, so
        // the pending emitter is cleared and fails like any other store error.
        if (result.responseCode != BillingClient.BillingResponseCode.OK) onPurchasesUpdated(result, null)
    }

    /**
     * Lists the purchases the store holds for the given product type, failing on any non-OK code.
     */
    private fun owned(productType: String): Single<List<Purchase>> = Single.create { emitter ->
        client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(productType).build()) { result, purchases ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK) emitter.onSuccess(purchases)
            else emitter.onError(storeError(result))
        }
    }

    /**
     * Blocks: call it off the main thread.
     */
    private fun validate(purchase: Purchase, issueId: String?) {
        // Sends the package name, every product id of the purchase and its token; issueId is null
        // for outstanding purchases.
        val params = ProductPurchaseValidationParams(application.packageName, purchase.products, purchase.purchaseToken, issueId)
        val response = RepositoryFactory.obtainRepo().validatePurchase(params)
        // Falls back to the message "Not accepted" when the backend gives no error message.
        if (!response.indicatesSuccess()) throw PurchaseValidationException(response.error?.message ?: "Not accepted")
    }

    /**
     * A result with code 3 becomes the message "Store answered 3".
     */
    private fun storeError(billingResult: BillingResult) = IllegalStateException("Store answered ${billingResult.responseCode}")

    companion object {
        // Made on the first getInstance call, which needs Koin to be able to give the Application
        // by then.
        private val manager by lazy { BillingManager(KoinJavaComponent.get(Application::class.java)) }

        @JvmStatic
        fun getInstance(): BillingManager = manager
    }
}
