/*
 * Resolves resource ids against the current resources and draws a resolved drawable as a full-size
 * cropped image. Each id is looked up once through a shared remembered helper, which returns 0
 * when the resource is missing or its value is rejected, and callers treat 0 as nothing to draw.
 */
package se.synenia.media.reader.ui.util

import android.annotation.SuppressLint
import android.content.res.Resources
import android.util.TypedValue
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import unnamed.Logger
import unnamed.ResourceImage

@Composable
fun BackgroundImage(drawableResId: Int) {
    val customDrawableId = rememberResolvedDrawableId(drawableResId)
    // Zero is the helper's fallback, so nothing is drawn for an unresolved or rejected id.
    if (customDrawableId != 0) {
        CustomGlideImage(
            customDrawableId,
            contentScale = ContentScale.Crop,
            modifier = Modifier.fillMaxSize()
        )
    }
}

@SuppressLint("UnusedBoxWithConstraintsScope")
@Composable
fun CustomGlideImage(
    colorResId: Int,
    contentScale: ContentScale,
    modifier: Modifier = Modifier
) {
    BoxWithConstraints(modifier = modifier) {
        // Recreate the image when the resource or the available size changes
        key(colorResId, maxWidth, maxHeight) {
            ResourceImage(colorResId, Modifier.fillMaxSize(), contentScale, null, null)
        }
    }
}

@Composable
fun rememberResolvedColorId(colorResId: Int): Int =
    rememberResolvedResId(colorResId)

@Composable
fun rememberResolvedDrawableId(drawableResId: Int): Int =
    rememberResolvedResId(drawableResId) { value ->
        when (value.type) {
            TypedValue.TYPE_REFERENCE -> value.data > 0
            TypedValue.TYPE_STRING -> {
                value.string?.isNotEmpty() ?: false
            }
            else -> false
        }
    }

@Composable
private fun rememberResolvedResId(
    resId: Int,
    isValueAcceptable: (TypedValue) -> Boolean = { true },
): Int {
    val context = LocalContext.current
    return remember(resId) {
        val fallback = 0
        val value = TypedValue()
        try {
            // resolveRefs is true, so chains of references are followed to the final value before
            // its type is checked.
            context.resources.getValue(resId, value, true)
        } catch (e: Resources.NotFoundException) {
            // On a missing id the TypedValue stays freshly constructed with all int fields zero,
            // so the result below comes out 0.
            Logger.warnUnexpected()
        }
        // With the default predicate used for colors, any resolved value that is not a reference
        // yields its resourceId.
        if (value.type != TypedValue.TYPE_REFERENCE && isValueAcceptable(value)) {
            value.resourceId
        } else {
            fallback
        }
    }
}
