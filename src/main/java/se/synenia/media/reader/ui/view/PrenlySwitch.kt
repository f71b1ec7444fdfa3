/*
 * Wraps the Material 3 Switch so its checked state uses the theme's button colors from
 * MaterialTheme.prenlyColors, passing all other arguments through.
 */
package se.synenia.media.reader.ui.view

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchColors
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import se.synenia.media.reader.ui.theme.prenlyColors

@Composable
fun PrenlySwitch(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    modifier: Modifier = Modifier,
    thumbContent: (@Composable () -> Unit)? = null,
    enabled: Boolean = true,
    colors: SwitchColors = SwitchDefaults.colors(),
    interactionSource: MutableInteractionSource? = null,
) {
    val prenlyColors = MaterialTheme.prenlyColors
    // The button background color paints the checked track and the button text color paints the
    // checked thumb. Either one falls back to the given colors when the theme leaves it null.
    val checkedTrackColor =
        prenlyColors.buttonsBackgroundColor ?: colors.checkedTrackColor
    val checkedThumbColor =
        prenlyColors.buttonsTextColor ?: colors.checkedThumbColor

    // The arguments are passed by position, so their order must match the parameter order of
    // Switch.
    Switch(
        checked,
        onCheckedChange,
        modifier,
        thumbContent,
        enabled,
        colors.copy(
            checkedThumbColor = checkedThumbColor,
            checkedTrackColor = checkedTrackColor,
        ),
        interactionSource,
    )
}
