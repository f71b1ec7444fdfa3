/*
 * Wraps the Material 3 Button so its fill and label colors follow the app's theme colors from
 * MaterialTheme.prenlyColors whenever those are set. Every other parameter is passed through
 * unchanged, so callers use it like a plain Button.
 */
package se.synenia.media.reader.ui.view

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import se.synenia.media.reader.ui.theme.prenlyColors

@Composable
fun PrenlyButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: Shape = ButtonDefaults.shape,
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    elevation: ButtonElevation = ButtonDefaults.buttonElevation(),
    border: BorderStroke? = null,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    interactionSource: MutableInteractionSource? = null,
    content: @Composable RowScope.() -> Unit
) {
    val prenlyColors = MaterialTheme.prenlyColors
    // A null theme color means no override. The fill then falls back to the containerColor of the
    // colors argument, and the label on the next line falls back to its contentColor.
    val buttonColor = prenlyColors.buttonsBackgroundColor ?: colors.containerColor
    val textColor = prenlyColors.buttonsTextColor ?: colors.contentColor

    // Only the enabled container and content colors are replaced. The disabled colors in the copy
    // keep the caller's values, so a disabled button does not take the theme colors.
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = shape,
        colors = colors.copy(
            containerColor = buttonColor,
            contentColor = textColor,
        ),
        elevation = elevation,
        border = border,
        contentPadding = contentPadding,
        interactionSource = interactionSource,
        content = content
    )
}
