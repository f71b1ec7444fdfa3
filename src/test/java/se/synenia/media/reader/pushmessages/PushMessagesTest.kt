package se.synenia.media.reader.pushmessages

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import se.synenia.media.reader.activity.StartPageActivity
import se.synenia.media.reader.activity.SyneniaReaderApplication
import se.synenia.media.reader.database.IssueInfoCache
import se.synenia.media.reader.launchflow.LaunchHost
import se.synenia.media.reader.pushmessages.settings.AppNotificationSettingsManager
import se.synenia.media.reader.screens.podcast.waitFor
import se.synenia.media.reader.screens.podcastdetails.PodcastDetailsActivity
import se.synenia.media.reader.screens.settings.notifications.NotificationSettingsActivity
import se.synenia.media.reader.titlemanager.TitleManager
import se.synenia.media.reader.utils.Preferences
import se.synenia.prenly.domain.model.IssueIdentifier
import stubs.backend.BackendStandIn

/**
 * Push messages, their settings and the links they open, in the app as it runs, against the
 * backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SyneniaReaderApplication::class)
class PushMessagesTest {

    /**
     * The rule hosts no content of its own; it reaches the Compose screens of activities the host
     * launches.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val backend = BackendStandIn.start()
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val host = LaunchHost()

    @Before
    fun setUp() {
        // As on a device: the app's process is named after its package (WorkManager runs work only there).
        app.applicationInfo.processName = app.packageName
        Preferences.setBackendUrl(backend.url())
        // Marking the launch flow as shown makes the start page the first screen instead of the
        // onboarding steps.
        Preferences.setLaunchFlowShown()
        host.launch()
        assertTrue(host.runUntil(60_000) { host.current is StartPageActivity })
    }

    @After
    fun tearDown() {
        host.close()
        backend.close()
    }

    /**
     * A message as Play services delivers a high-priority one: the RECEIVE broadcast with its data
     * as string extras, which Firebase Messaging's receiver queues for the app's messaging service
     * and starts it; the service is then started as the system starts it.
     */
    private fun push(vararg data: Pair<String, String>) {
        val intent = Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.packageName)
            .addFlags(Intent.FLAG_RECEIVER_FOREGROUND)
        data.forEach { (key, value) -> intent.putExtra(key, value) }
        app.sendBroadcast(intent)
        var started: Intent? = null
        // The broadcast is handled on the main looper, so this polls until Robolectric records the
        // service start and keeps that intent in started.
        assertTrue(host.runUntil { shadowOf(app).nextStartedService?.also { started = it } != null })
        assertEquals(PrenlyMessagingService::class.java.name, started!!.component?.className)
        // Robolectric only records service starts, so the service is built from the captured
        // intent and given start id 1 by hand.
        Robolectric.buildService(PrenlyMessagingService::class.java, started).create().startCommand(0, 1)
    }

    @Test
    fun pushShowsANotificationWhoseTapOpensTheLinkedPodcast() {
        push("uid" to "m1", "sent_at" to "2024-05-20T06:00:00Z", "title" to "New episode", "body" to "Listen now",
            "link" to "reader://podcast/coast-talk")

        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // The notification is posted asynchronously, so the test polls for the one with id 1.
        assertTrue(host.runUntil { notifications.getNotification(1) != null })
        val notification = notifications.getNotification(1)
        assertEquals("New episode", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Listen now", notification.extras.getString(Notification.EXTRA_TEXT))
        notification.contentIntent.send()
        assertTrue(host.runUntil { host.startedIntents.any { it.component?.className == PodcastDetailsActivity::class.java.name } })
    }

    @Test
    fun dataOnlyPushDownloadsTheIssueForReadingOffline() {
        // Turns on automatic download for title 1, which the message's title_id names. Without it,
        // a data-only message would not fetch the issue.
        KoinJavaComponent.get<TitleManager>(TitleManager::class.java).setAutomaticDownload(1, true)
        push("title_id" to "1", "issue_id" to "mp-2024-05-20")

        // The download runs in the background, so the cache entry is polled until it is marked
        // available offline.
        assertTrue(host.runUntil { IssueInfoCache[IssueIdentifier(1, "mp-2024-05-20")]?.isAvailableOffline == true })
    }

    /** The topics are read in the background; Compose shows them once its clock moves on. */
    private fun awaitText(text: String) = compose.waitFor { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun topicSwitchedIsSavedOnBackAndAFailedSaveShowsTheError() {
        val manager = KoinJavaComponent.get<AppNotificationSettingsManager>(AppNotificationSettingsManager::class.java)
        // NEW_TASK is needed because the activity is started from the application context.
        app.startActivity(NotificationSettingsActivity.buildIntent(app).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        host.step()
        awaitText("Breaking news")
        // Toggles the topic, which is saved only when the screen is left with back.
        compose.onNodeWithText("Sport").performClick()
        (host.current as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        compose.waitForIdle()
        // After the save, the topic at index 1 of the loaded list must be subscribed, and the
        // start page must be current again.
        assertTrue(host.runUntil { host.current is StartPageActivity && manager.loadTopics()[1].subscribed })

        app.startActivity(NotificationSettingsActivity.buildIntent(app).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        host.step()
        awaitText("Weather warnings")
        compose.onNodeWithText("Weather warnings").performClick()
        backend.close()
        (host.current as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        compose.waitForIdle()
        assertTrue(host.runUntil { "The notification topics could not be saved" in host.visibleTexts() })
    }
}
