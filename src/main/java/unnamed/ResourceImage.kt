/*
 * Loads the drawable resId as a painter and hands it to Compose's Image with the given
 * description, modifier, scale and color filter.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

/**
 * Draws a drawable resource.
 */
@Composable
fun ResourceImage(
    resId: Int,
    modifier: Modifier,
    contentScale: ContentScale,
    contentDescription: String?,
    colorFilter: ColorFilter?,
) {
    Image(painterResource(resId), contentDescription, modifier, contentScale = contentScale, colorFilter = colorFilter)
}
