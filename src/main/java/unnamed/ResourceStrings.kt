package unnamed

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable

/**
 * Strings of the app's resources in a composition.
 */
object ResourceStrings {
    @Composable
    fun stringResource(@StringRes id: Int): String = androidx.compose.ui.res.stringResource(id)
}
