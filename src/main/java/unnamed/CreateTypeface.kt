@file:JvmName("CreateTypeface")

package unnamed

import android.content.Context
import android.graphics.Typeface

/**
 * The app's typeface in weight.
 */
fun Context.createTypeface(weight: TypefaceWeight = TypefaceWeight.REGULAR): Typeface =
    Typeface.create(Typeface.DEFAULT, if (weight == TypefaceWeight.BOLD) Typeface.BOLD else Typeface.NORMAL)
