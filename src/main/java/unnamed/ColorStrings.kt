package unnamed

import android.graphics.Color

/**
 * The colour a "#RRGGBB" or "#AARRGGBB" string names, or null when it names none.
 */
fun String?.toColor(): Int? = this?.let { runCatching { Color.parseColor(it) }.getOrNull() }
