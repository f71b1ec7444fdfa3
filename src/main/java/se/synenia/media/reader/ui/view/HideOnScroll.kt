/*
 * Turns vertical nested-scroll deltas into show/hide events without consuming any scroll. The
 * modifier installs the connection built by rememberHideOnScroll. Its onPreScroll keeps a running
 * total of scroll in one direction, restarting it when the direction flips, and fires the callback
 * when the total passes the threshold either way. A remembered visibility state, starting at Show,
 * stops the same event from firing twice in a row.
 */
package se.synenia.media.reader.ui.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.Velocity
import kotlin.math.abs

fun Modifier.hideOnScroll(
    threshold: Float = 20f,
    onHideShowEvent: (ConnectedScrollVisibility) -> Unit
): Modifier = composed {
    val nestedScrollConnection = rememberHideOnScroll(threshold, onHideShowEvent)
    this.nestedScroll(nestedScrollConnection)
}

@Composable
private fun rememberHideOnScroll(
    threshold: Float,
    onScrollVisibilityChange: (ConnectedScrollVisibility) -> Unit,
): NestedScrollConnection {
    // Running total of same-direction vertical scroll, kept across recompositions; negative totals
    // lead to Hide, positive ones to Show.
    val lastScroll = remember { mutableFloatStateOf(0f) }
    val state = remember { mutableStateOf(ConnectedScrollVisibility.Show) }

    // Rebuilt only when threshold changes; the two state holders above outlive it, so the running
    // total and visibility carry over.
    return remember(threshold) {
        object : NestedScrollConnection {
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                // Ignore 0 (or almost 0) scroll ticks.
                if (abs(available.y) < 0.5f) return Offset.Zero

                // If the direction is different from the last scroll, grant a new start.
                val restart = lastScroll.floatValue < 0 && available.y > 0 ||
                    lastScroll.floatValue > 0 && available.y < 0

                // Find the new scroll number
                val newScrollVertical = if (restart) available.y else lastScroll.floatValue + available.y
                // With threshold 20, deltas of -8, -8 and -8 give totals of -8, -16 and -24, so
                // the third tick hides; a following +5 restarts the total at 5.
                lastScroll.floatValue = newScrollVertical

                // Hide
                if (newScrollVertical < -threshold && state.value != ConnectedScrollVisibility.Hide) {
                    // Set before the callback, so later ticks past the threshold fail the check
                    // above and do not fire again.
                    state.value = ConnectedScrollVisibility.Hide
                    onScrollVisibilityChange(ConnectedScrollVisibility.Hide)
                }

                // Show
                if (newScrollVertical > threshold && state.value != ConnectedScrollVisibility.Show) {
                    state.value = ConnectedScrollVisibility.Show
                    onScrollVisibilityChange(ConnectedScrollVisibility.Show)
                }

                // Don't consume anything.
                return Offset.Zero
            }

            /**
             * Post-scroll and both fling phases consume nothing and do not affect visibility.
             */
            override fun onPostScroll(
                consumed: Offset,
                available: Offset,
                source: NestedScrollSource
            ): Offset {
                return Offset.Zero
            }

            override suspend fun onPreFling(available: Velocity): Velocity {
                return Velocity.Zero
            }

            override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
                return Velocity.Zero
            }
        }
    }
}
