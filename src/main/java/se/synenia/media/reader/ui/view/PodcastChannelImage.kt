/*
 * Draws a podcast channel's artwork as a square image with two solid-colored squares of the same
 * size stacked behind it. BoxWithConstraints measures the width available inside the padding, and
 * every square is sized from that width. Aligning the squares to different spots in the box
 * spreads them apart by the leftover width.
 */
package se.synenia.media.reader.ui.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import se.synenia.media.reader.R

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
internal fun PodcastChannelImage(
    modifier: Modifier = Modifier,
    firstLayer: Color = colorResource(id = R.color.podcastImageFirstLayer),
    secondLayer: Color = colorResource(id = R.color.podcastImageSecondLayer),
    cornerRadius: Dp = 8.dp,
    imageUrl: String,
) {
    BoxWithConstraints(
        modifier = modifier.padding(all = 16.dp),
    ) {

        // This is the side length of all three squares: the inner width minus cornerRadius, which
        // here only sets the offset and never rounds a corner. With 200.dp inside the padding and
        // the default 8.dp, each square is 192.dp wide. The first layer then sits 8.dp right of
        // the image and the second layer 4.dp right of it.
        val height = maxWidth - cornerRadius

        // Two colored layers, offset behind the image, give a stacked look.
        Box(
            modifier = Modifier
                .background(firstLayer, RectangleShape)
                .size(height)
                .align(Alignment.TopEnd),
        )

        Box(
            modifier = Modifier
                .background(secondLayer, RectangleShape)
                .size(height)
                .align(Alignment.Center),
        )

        // The image is drawn last so that it covers both layers. The same bundled drawable shows
        // while the URL loads and when loading fails.
        GlideImage(
            model = imageUrl,
            contentDescription = null,
            modifier = Modifier
                .size(height)
                .align(Alignment.BottomStart),
            loading = placeholder(R.drawable.podcast_image),
            failure = placeholder(R.drawable.podcast_image),
        )
    }
}
