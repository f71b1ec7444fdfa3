package se.synenia.media.reader.billing

import android.app.Activity
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import se.synenia.media.reader.billing.exception.PurchaseValidationException
import se.synenia.media.reader.billing.model.PurchaseResult
import se.synenia.prenly.domain.model.IssueIdentifier
import unnamed.CompletableTask
import unnamed.SingleTask
import unnamed.StoreProduct

/**
 * Placeholder for purchases through the app store (issue 16 brings it): nothing is bought, so a
 * purchase fails and there is nothing outstanding.
 */
class BillingManager private constructor() {
    fun initiatePurchaseFlow(activity: Activity, issueIdentifier: IssueIdentifier?, product: StoreProduct, extraJson: String?) =
        SingleTask<PurchaseResult>(Single.error(PurchaseValidationException("Not paid")))

    fun processOutstandingPurchases() = CompletableTask(Completable.complete())

    fun isPurchaseInProgress(): Boolean = false

    fun release() = Unit

    /**
     * Whether the store offers subscriptions to this app: here it offers none.
     */
    fun appHasSubscriptions(): Single<Boolean> = Single.just(false)

    companion object {
        private val instance = BillingManager()

        @JvmStatic
        fun getInstance(): BillingManager = instance
    }
}
