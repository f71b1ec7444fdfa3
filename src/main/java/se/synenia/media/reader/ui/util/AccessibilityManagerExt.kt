/*
 * Exposes whether the system accessibility manager is enabled as Compose state, seeded from the
 * manager's current flag and kept current by a state-change listener that a disposable effect adds
 * and later removes.
 */
package se.synenia.media.reader.ui.util

import android.view.accessibility.AccessibilityManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import unnamed.SwitchedInvoker

@Composable
fun rememberAccessibilityManagerState(): State<Boolean> {
    val context = LocalContext.current
    // getSystemService can return null, so each later use of the manager goes through a null
    // check.
    val accessibilityManager = remember {
        context.getSystemService(AccessibilityManager::class.java)
    }
    val isAccessibilityEnabled = remember(accessibilityManager) {
        // With no manager the state starts false, and because no effect is set up below, it stays
        // false.
        mutableStateOf(accessibilityManager?.isEnabled ?: false)
    }
    accessibilityManager?.let {
        // Keyed on the manager, so a different manager instance disposes the old effect and starts
        // a new one.
        DisposableEffect(accessibilityManager, SwitchedInvoker(0, it, isAccessibilityEnabled) as DisposableEffectScope.() -> DisposableEffectResult)
    }
    return isAccessibilityEnabled
}

/**
 * The effect of rememberAccessibilityManagerState: keeps the state told of the manager's changes until disposed.
 */
fun onStateChange(it: AccessibilityManager, isAccessibilityEnabled: MutableState<Boolean>, scope: DisposableEffectScope): DisposableEffectResult =
        with(scope) {
            val listener = AccessibilityManager.AccessibilityStateChangeListener { isEnabled ->
                setAccessibilityEnabled(isAccessibilityEnabled, isEnabled)
            }
            it.addAccessibilityStateChangeListener(listener)
            // Removing the same listener instance on dispose stops it from writing the state after
            // the composable leaves.
            onDispose {
                it.removeAccessibilityStateChangeListener(listener)
            }
        }

private fun setAccessibilityEnabled(
    accessibilityStateChangeListener: MutableState<Boolean>, isEnabled: Boolean
) {
    accessibilityStateChangeListener.value = isEnabled
}
