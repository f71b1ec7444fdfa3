package unnamed

import android.content.Context
import android.graphics.Typeface

typealias FontStyle = TypefaceWeight

/**
 * The app's typeface in style.
 */
fun createTypeface(context: Context, style: FontStyle = FontStyle.REGULAR): Typeface = context.createTypeface(style)
