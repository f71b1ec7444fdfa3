/*
 * Runs the start page under Robolectric against a backend started for each test, with Koin started
 * from that backend in setUp and shut down in tearDown. Each test opens a premium issue or starts
 * a purchase directly, then reads what the backend recorded. HTTP access requests are counted by
 * path prefix, and RPC calls are filtered by method to find purchase checks. A store that a test
 * installs is cleared in tearDown so it does not reach the next test.
 */
package se.synenia.media.reader.billing

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import se.synenia.media.reader.R
import se.synenia.media.reader.activity.StartPageActivity
import se.synenia.media.reader.dialog.PurchaseModalDialog
import se.synenia.media.reader.dialog.SubscriptionModalDialog
import se.synenia.media.reader.job.AuthenticateUserJob
import se.synenia.media.reader.replica.awaitMain
import se.synenia.media.reader.replica.startReaderKoin
import se.synenia.media.reader.replica.startStartPage
import se.synenia.media.reader.replica.texts
import se.synenia.media.reader.service.issuedownloadservice.IssueDownloadService
import se.synenia.media.reader.utils.Preferences
import se.synenia.prenly.domain.model.IssueIdentifier
import stubs.backend.BackendStandIn
import unnamed.StoreProduct

/**
 * J35: an issue the reader may not read is offered for sale or needs a subscription; the store
 * stand-in never takes payment, and a purchase a test's store pays for is still checked by the
 * backend, which does not accept it.
 */
@RunWith(RobolectricTestRunner::class)
class PurchaseTest {

    /**
     * Opening this issue is expected to raise a purchase or subscription dialog rather than the
     * issue itself; its id is also the resource_id the purchase check must carry.
     */
    private val premiumIssue = IssueIdentifier(1, "mp-2024-05-18")
    private lateinit var backend: BackendStandIn
    /**
     * Set only by start(); tearDown calls pause() on it, so every test must call start() or
     * tearDown throws UninitializedPropertyAccessException.
     */
    private lateinit var controller: ActivityController<StartPageActivity>

    @Before
    fun setUp() {
        backend = BackendStandIn.start()
        startReaderKoin(backend)
        Preferences.setLaunchFlowShown()
    }

    private fun start(): StartPageActivity {
        controller = startStartPage()
        return controller.get()
    }

    @After
    fun tearDown() {
        // Only the third test installs a store; clearing it here keeps that store out of later
        // tests in this JVM.
        BillingClient.setStore(null)
        // Teardown runs in reverse of setUp: the activity goes first, then Koin, then the backend.
        controller.pause().stop().destroy()
        stopKoin()
        backend.close()
    }


    /**
     * Counts the recorded requests whose request line starts with GET /api/access. One open of the
     * issue gives 1, and an issue opened again after a paid purchase would make it 2.
     */
    private fun accessRequests() = backend.requests().count { it.startsWith("GET /api/access") }

    /**
     * Keeps the params of each RPC call whose method is Device.purchase, that is, each time the
     * app asked the backend to verify a store purchase.
     */
    private fun purchaseChecks() = backend.rpcCalls().filter { it.path("method").asText() == "Device.purchase" }.map { it.path("params") }

    @Test
    fun anIssueForReadersOnlyIsOfferedForSaleAndBuyingEndsUnpaid() {
        val activity = start()
        IssueDownloadService.forIssue(premiumIssue).open()
        // Polls the main thread until the fragment tagged purchase is a PurchaseModalDialog.
        awaitMain { activity.supportFragmentManager.findFragmentByTag("purchase") is PurchaseModalDialog }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(texts(dialog.window!!.decorView).contains("Morning Post 18 May"))

        // The positive button starts the purchase with the default store, which never pays.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Waits for both the billing manager to leave its in-progress state and the dialog to go
        // away, so the counts below are read after the flow has ended.
        awaitMain { !BillingManager.getInstance().isPurchaseInProgress() && activity.supportFragmentManager.findFragmentByTag("purchase") == null }
        // A paid purchase would open the issue again, asking for access a second time.
        assertEquals(0, purchaseChecks().size)
        // Only the first open asked for access.
        assertEquals(1, accessRequests())
    }

    @Test
    fun withoutIssuesForSaleAnAccountWithoutTheIssuesTitleIsAskedToSubscribe() {
        // With no issue product configured there is nothing to sell, so the app asks for a
        // subscription instead.
        backend.settings().remove("issue_product_id")
        // Logging in before the start page opens is why the login row in the dialog must be GONE.
        AuthenticateUserJob("bo", "secret", false, null).run()
        val activity = start()
        IssueDownloadService.forIssue(premiumIssue).open()
        awaitMain { activity.supportFragmentManager.findFragmentByTag("subscription") is SubscriptionModalDialog }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.subscription_login)!!.visibility)

        // The link is expected to start an ACTION_VIEW intent for the configured subscribe
        // address; Robolectric records the intent rather than opening it.
        dialog.findViewById<View>(R.id.subscription_link)!!.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://example.org/subscribe", intent.dataString)
    }

    @Test
    fun aPurchaseTheStorePaysForIsStillRefusedByTheBackend() {
        // This store pays at once, returning one purchase whose JSON names the first product asked
        // for and the token token-1.
        BillingClient.setStore(object : BillingClient.Store {
            override fun buy(productIds: List<String>) =
                listOf(Purchase("{\"productIds\":[\"${productIds[0]}\"],\"purchaseToken\":\"token-1\"}", ""))

            override fun owned(productType: String) = emptyList<Purchase>()
        })
        val activity = start()
        // Starts the purchase flow directly, without the dialog, for product single_issue and the
        // premium issue.
        activity.initiatePurchaseFlow(StoreProduct("single_issue"), null, premiumIssue)
        // Waits for the error text that the app shows once the backend refuses the purchase.
        awaitMain { texts(activity.window.decorView).contains("An error occurred") }
        // single() fails unless exactly one purchase check was sent.
        val check = purchaseChecks().single()
        // The check carries the app package, the product, the store token as payload and the
        // issue's id as resource_id.
        assertEquals(listOf("se.synenia.media.reader", "single_issue", "token-1", "mp-2024-05-18"),
            listOf("package_name", "product_name", "payload", "resource_id").map { check.path(it).asText() })
        // Because the refused purchase is not accepted, the issue is never opened, so no access
        // request is made.
        assertEquals(0, accessRequests())
    }
}
