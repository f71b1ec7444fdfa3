/*
 * Drives the launch with LaunchHost and uses an empty Compose rule to find texts on the login
 * screen's Compose content. The backend and the host are created for each test instance, and the
 * init block stores the backend URL after the host is built but before any launch. tearDown closes
 * the host, then the backend, and resets the custom strings that the second test sets.
 */
package se.synenia.media.reader.forcelogin

import android.content.DialogInterface
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import se.synenia.media.reader.R
import se.synenia.media.reader.activity.StartPageActivity
import se.synenia.media.reader.activity.SyneniaReaderApplication
import se.synenia.media.reader.launchflow.LaunchHost
import se.synenia.media.reader.utils.CustomContentCollectionUtil
import se.synenia.media.reader.utils.Preferences
import stubs.backend.BackendStandIn

/**
 * J34: with forced login on in the configuration, the launch stops at the login screen, which Back
 * does not leave, until the user has logged in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SyneniaReaderApplication::class)
class ForceLoginTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val backend = BackendStandIn.start()
    private val host = LaunchHost()

    init {
        Preferences.setBackendUrl(backend.url())
    }

    @After
    fun tearDown() {
        host.close()
        backend.close()
        // Without this reset, the create-account link set by the second test would remain for
        // later tests in this JVM.
        CustomContentCollectionUtil.setStrings(emptyMap())
    }

    @Test
    fun theLaunchStopsAtTheLoginScreenUntilTheUserLogsIn() {
        // Forced login is configured before launch, so the app sees it when it starts.
        backend.settings().put("force_login", true)
        host.launch()
        assertTrue(host.runUntil { host.current is ForceLoginActivity })
        compose.onNodeWithText("Log in to read").assertIsDisplayed()

        val screen = host.current as FragmentActivity
        screen.onBackPressedDispatcher.onBackPressed()
        // Lets Back be handled before the checks: the screen must not be finishing, and no start
        // page may have been started.
        host.step()
        assertFalse(screen.isFinishing)
        assertFalse(host.startedIntents.any { it.component?.className == StartPageActivity::class.java.name })

        // The login button opens a dialog with username and password fields, filled in below.
        compose.onNodeWithText("Log in").performClick()
        assertTrue(host.runUntil { ShadowDialog.getLatestDialog() is AlertDialog })
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.login_username)!!.setText("anna")
        dialog.findViewById<EditText>(R.id.login_password)!!.setText("secret")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // After login the app starts the start page and finishes the login screen.
        assertTrue(host.runUntil { host.startedIntents.any { it.component?.className == StartPageActivity::class.java.name } })
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aConfiguredCreateAccountLinkShowsTheCreateAccountButton() {
        // Setting this string is all it takes to show the button. The screen is launched from its
        // own intent, without forced login or the launcher.
        CustomContentCollectionUtil.setStrings(mapOf("external_link_force_login_create_account" to "https://example.org/create"))
        host.launch(ForceLoginActivity.intent(ApplicationProvider.getApplicationContext()))
        compose.onNodeWithText("Create an account").assertIsDisplayed()
    }
}
