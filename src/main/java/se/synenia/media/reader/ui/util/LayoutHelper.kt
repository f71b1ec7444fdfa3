/*
 * Reports a wide screen when the configuration's width exceeds 840 dp and is re-read whenever
 * LocalConfiguration changes; for example, 900 dp gives true and exactly 840 gives false.
 */
package se.synenia.media.reader.ui.util

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration

@Composable
fun isWideScreen(): Boolean {
    val configuration = LocalConfiguration.current
    val isWide = if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        (configuration.screenWidthDp > 840)
    } else {
        (configuration.screenWidthDp > 840)
    }
    return isWide
}
