package se.synenia.media.reader.screens.podcast

import androidx.compose.ui.test.junit4.ComposeTestRule
import org.junit.Assert.assertTrue

/**
 * Runs the app until condition holds, letting the backend calls on other threads take real time.
 */
fun ComposeTestRule.waitFor(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        assertTrue("timed out", System.currentTimeMillis() < end)
        waitForIdle()
        Thread.sleep(20)
    }
}
