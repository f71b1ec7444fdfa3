/*
 * Sets a ComposeView's content inside KoinAndroidContext, so composables in it can resolve Koin
 * dependencies.
 */
package se.synenia.media.reader.ui.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import org.koin.androidx.compose.KoinAndroidContext

fun ComposeView.setContentWithKoin(content: @Composable () -> Unit) =
    setContent {
        KoinAndroidContext {
            content()
        }
    }
