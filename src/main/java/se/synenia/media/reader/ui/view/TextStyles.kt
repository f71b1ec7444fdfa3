/*
 * Each public wrapper takes one typography style from the current MaterialTheme and passes the
 * text, colour and any line settings to the private StyledText, which draws a Material 3 Text.
 */
package se.synenia.media.reader.ui.view

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow

/*
 * The text styles of the podcast screens, each a Material typography style.
 */

@Composable
fun TitleText(text: String, color: Color) = StyledText(text, MaterialTheme.typography.headlineSmall, color)

@Composable
fun BodyText(text: String, color: Color) = StyledText(text, MaterialTheme.typography.bodyLarge, color)

@Composable
fun LabelText(text: String, color: Color) = StyledText(text, MaterialTheme.typography.labelLarge, color)

@Composable
fun SmallBodyText(text: String, color: Color) = StyledText(text, MaterialTheme.typography.bodyMedium, color)

/**
 * Unlike the wrappers above, the caller sets the line limit here, and text past it ends in
 * StyledText's default ellipsis.
 */
@Composable
fun SmallLabelText(text: String, maxLines: Int, color: Color) =
    StyledText(text, MaterialTheme.typography.labelSmall, color, maxLines = maxLines)

@Composable
fun SmallText(text: String, maxLines: Int, color: Color) =
    StyledText(text, MaterialTheme.typography.bodySmall, color, maxLines = maxLines)

/**
 * This is the only wrapper that takes a modifier, and every parameter but the text has a default;
 * Color.Unspecified lets Text take its colour from the style or the surrounding content colour.
 */
@Composable
fun SmallTitleText(text: String, modifier: Modifier = Modifier, maxLines: Int = Int.MAX_VALUE, color: Color = Color.Unspecified) =
    StyledText(text, MaterialTheme.typography.titleSmall, color, modifier, maxLines)

/**
 * The item wrappers let the caller choose the overflow, for example TextOverflow.Clip instead of
 * the ellipsis the other wrappers get.
 */
@Composable
fun ItemHeaderText(text: String, color: Color, maxLines: Int, overflow: TextOverflow) =
    StyledText(text, MaterialTheme.typography.titleMedium, color, maxLines = maxLines, overflow = overflow)

@Composable
fun ItemBodyText(text: String, color: Color, maxLines: Int, overflow: TextOverflow) =
    StyledText(text, MaterialTheme.typography.bodyMedium, color, maxLines = maxLines, overflow = overflow)

@Composable
fun SmallItemLabelText(text: String, color: Color, maxLines: Int, overflow: TextOverflow) =
    StyledText(text, MaterialTheme.typography.labelSmall, color, maxLines = maxLines, overflow = overflow)

/**
 * Every wrapper ends here: with no limit given the text wraps to any number of lines, and cut text
 * ends in an ellipsis unless the caller passes another overflow.
 */
@Composable
private fun StyledText(
    text: String,
    style: TextStyle,
    color: Color,
    modifier: Modifier = Modifier,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Ellipsis,
) = Text(text, modifier, color, style = style, maxLines = maxLines, overflow = overflow)
