package unnamed

import androidx.activity.OnBackPressedCallback

/**
 * Takes back presses and does nothing with them, so that back does not leave the screen.
 */
class BackPressCallback(enabled: Boolean) : OnBackPressedCallback(enabled) {

    override fun handleOnBackPressed() = Unit
}
