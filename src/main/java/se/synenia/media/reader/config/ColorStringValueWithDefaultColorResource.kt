package se.synenia.media.reader.config

import android.content.Context
import androidx.annotation.ColorRes
import androidx.compose.ui.graphics.Color
import androidx.core.content.ContextCompat
import unnamed.toColor

/**
 * A configured colour string, with the colour resource that stands in when it is missing or not
 * a colour.
 */
class ColorStringValueWithDefaultColorResource(private val value: String?, @ColorRes private val defaultColor: Int) {

    fun resolveColor(context: Context): Int = value.toColor() ?: ContextCompat.getColor(context, defaultColor)

    fun resolvedComposeColor(context: Context): Color = Color(resolveColor(context))
}
