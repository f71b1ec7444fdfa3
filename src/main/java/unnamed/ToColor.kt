package unnamed

/**
 * The colour a string such as "#1A3A5F" names, or null when it names none.
 */
fun String?.toColor(): Int? = this?.let { runCatching { android.graphics.Color.parseColor(it) }.getOrNull() }
