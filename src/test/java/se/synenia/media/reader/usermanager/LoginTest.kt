/*
 * Runs login and logout flows on a Robolectric start page against a local test backend, with Koin
 * started from that backend before each test and stopped after it. Helpers either fill the login
 * dialog or run AuthenticateUserJob in place to get a session token without the UI. Because the
 * app reacts asynchronously, tests wait with awaitMain for a dialog, error text, stored user or
 * page text. The backend's own view is checked through restApi or raw OkHttp calls carrying the
 * token as a bearer header.
 */
package se.synenia.media.reader.usermanager

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import se.synenia.media.reader.R
import se.synenia.media.reader.activity.StartPageActivity
import se.synenia.media.reader.job.AuthenticateUserJob
import se.synenia.media.reader.net.authorization.AuthorityFactory
import se.synenia.media.reader.net.authorization.BaseAuthority
import se.synenia.media.reader.replica.awaitMain
import se.synenia.media.reader.replica.startReaderKoin
import se.synenia.media.reader.replica.startStartPage
import se.synenia.media.reader.replica.texts
import se.synenia.media.reader.screens.login.OAuthActivity
import se.synenia.media.reader.utils.Preferences
import se.synenia.prenlyapi.api.PrenlyRestApiImpl
import stubs.backend.BackendStandIn

/**
 * J33: logging in and out with the backend stand-in's stored users, on the start page.
 */
@RunWith(RobolectricTestRunner::class)
class LoginTest {

    private lateinit var backend: BackendStandIn
    private lateinit var controller: ActivityController<StartPageActivity>

    @Before
    fun setUp() {
        backend = BackendStandIn.start()
        startReaderKoin(backend)
        // Set before any activity is created, so the launch flow counts as already shown when the
        // start page opens.
        Preferences.setLaunchFlowShown()
    }

    /**
     * Keeps the controller in the lateinit field so tearDown can wind the activity down; tests
     * that never call this skip that step through the isInitialized check.
     */
    private fun start(): StartPageActivity {
        controller = startStartPage()
        return controller.get()
    }

    @After
    fun tearDown() {
        // The activity is paused, stopped and destroyed before Koin stops and the backend closes,
        // so it never outlives the objects it was built from.
        if (::controller.isInitialized) controller.pause().stop().destroy()
        stopKoin()
        backend.close()
    }

    /**
     * Looked up in Koin on each read, so it returns the instance of the current test's Koin
     * context, never one from before setUp.
     */
    private val restApi: PrenlyRestApiImpl
        get() = KoinJavaComponent.get(PrenlyRestApiImpl::class.java)


    /**
     * Fills the dialog's username with the backend's stored test user and the given password, then
     * presses the positive button to submit.
     */
    private fun submit(dialog: AlertDialog, password: String) {
        dialog.findViewById<EditText>(R.id.login_username)!!.setText("anna")
        dialog.findViewById<EditText>(R.id.login_password)!!.setText(password)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /**
     * Runs the authentication job directly, with no dialog, and returns the token it left in
     * Preferences for later raw calls to the backend.
     */
    private fun logInAsAnna(): String {
        AuthenticateUserJob("anna", "secret", false, null).run()
        return Preferences.getPrenlyToken()
    }

    @Test
    fun aWrongPasswordShowsTheErrorAndTheStoredUserLogsInWithTheirFavourites() {
        start()
        // Added while still logged out, this favourite is the single one later offered for
        // transfer to the account.
        restApi.addFavorites(2).blockingFirst()
        var loggedIn = false
        // The callback only records success; the failed attempt is checked through the dialog's
        // error view instead.
        AuthorityFactory.getAuthority().login(object : BaseAuthority.Callback {
            override fun success() {
                loggedIn = true
            }

            override fun failure(reason: BaseAuthority.FailureReason) = Unit
        })
        // The login dialog appears asynchronously, so the test waits until the newest dialog is an
        // AlertDialog before reading it.
        awaitMain { ShadowDialog.getLatestDialog() is AlertDialog }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        submit(dialog, "wrong")
        val error = dialog.findViewById<TextView>(R.id.login_error)!!
        awaitMain { error.visibility == View.VISIBLE }
        assertEquals("Wrong user name or password", error.text.toString())
        assertFalse(UserManager.isLoggedIn)

        // The second submit reuses the same dialog instance that showed the error.
        submit(dialog, "secret")
        awaitMain { loggedIn && Preferences.getUser().firstname == "Anna" }
        assertFalse(dialog.isShowing)
        awaitMain { texts(controller.get().window.decorView).contains("You are logged in") }

        // The next start page visit offers to move the favourite kept on the device to the account.
        controller.pause().resume()
        // Pausing and resuming counts as the next start page visit; a missing or non-Alert dialog
        // is read as no text until the transfer question for one favourite appears.
        awaitMain { (ShadowDialog.getLatestDialog() as? AlertDialog)?.let { texts(it.window!!.decorView) }.orEmpty()
            .contains("Transfer your 1 favourite titles to your account?") }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming must leave exactly title 2 as the account's favourite, read back from the
        // backend.
        awaitMain { restApi.getUserDetails().blockingFirst().favoriteTitleIds == listOf(2) }
    }

    @Test
    fun loggingOutEndsTheSessionAndTheBackendRefusesTheToken() {
        start()
        val token = logInAsAnna()
        assertTrue(UserManager.isLoggedIn)
        assertEquals("Anna", Preferences.getUser().firstname)

        AuthorityFactory.getAuthority().logout()
        // The wait ends only once both the logged-in flag is cleared and the stored user has no
        // id.
        awaitMain { !UserManager.isLoggedIn && Preferences.getUser().id == null }
        val me = Request.Builder().url(backend.url() + "api/me").header("Authorization", "Bearer $token").build()
        // Sending the old token straight to the backend shows the session ended on the server, not
        // only in the app; use closes the response.
        assertEquals(401, OkHttpClient().newCall(me).execute().use { it.code })
    }

    @Test
    fun aTokenTheBackendNoLongerTakesEndsTheSessionOnTheNextVisit() {
        start()
        val token = logInAsAnna()
        // The backend ends the session on its side.
        val logout = Request.Builder().url(backend.url() + "api/logout").header("Authorization", "Bearer $token")
            .post(okhttp3.RequestBody.create(null, ByteArray(0))).build()
        // Ends the session on the server with an empty POST; the response is closed without being
        // checked.
        OkHttpClient().newCall(logout).execute().close()

        // The resume makes the app meet the refused token, show the expiry text and clear the
        // stored user.
        controller.pause().resume()
        awaitMain { texts(controller.get().window.decorView).contains("Your session has expired. Log in again.") }
        assertFalse(UserManager.isLoggedIn)
        assertEquals(null, Preferences.getUser().id)
    }

    @Test
    fun withALoginPageTheCodeTheBrowserBringsBackLogsTheUserIn() {
        // With a login URL in the backend settings, login goes through an external page instead of
        // the dialog.
        backend.settings().put("login_url", "https://example.org/login")
        val activity = start()
        AuthorityFactory.getAuthority().login()
        // The start page starts OAuthActivity for a result; the test builds it from that intent,
        // and it in turn opens the login page with the app's URL-encoded redirect URI as a query
        // parameter.
        val oauth = Robolectric.buildActivity(OAuthActivity::class.java, shadowOf(activity).nextStartedActivityForResult.intent).setup()
        val page = shadowOf(oauth.get()).nextStartedActivity
        assertEquals("https://example.org/login?redirect_uri=se.synenia.media.reader%3A%2F%2Flogin", page.dataString)

        // Delivering the redirect with its code as a new intent finishes OAuthActivity, after
        // which the code logs the user in and the stored user is filled.
        oauth.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("se.synenia.media.reader://login?code=code-anna")))
        assertTrue(oauth.get().isFinishing)
        awaitMain { Preferences.getUser().firstname == "Anna" }
        assertTrue(UserManager.isLoggedIn)
    }
}
