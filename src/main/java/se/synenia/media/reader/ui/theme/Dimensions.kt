package se.synenia.media.reader.ui.theme

import androidx.compose.ui.unit.dp

/**
 * The sizes the compose screens share.
 */
object Dimensions {
    object Icon {
        val xlarge = 56.dp
    }

    object List {
        val horizontalPadding = 16.dp
        val verticalPadding = 12.dp
    }

    object MediaPlayer {
        // Room below the content so the player bar does not cover its end
        val supportScrollPadding = 96.dp
    }

    object Padding {
        val small = 4.dp
        val medium = 8.dp
        val large = 16.dp
        val xlarge = 24.dp
    }

    object Podcast {
        val channelImageSize = 120.dp
    }

    object PodcastDetailsScreen {
        val contentPadding = 16.dp
        val channelImagePadding = 32.dp
        val episodeHorizontalPadding = 16.dp
        val episodeVerticalPadding = 8.dp
    }

    object Spacing {
        val medium = 8.dp
        val large = 16.dp
        val xlarge = 24.dp
    }
}
