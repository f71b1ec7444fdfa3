/*
 * Resolves a ThemeColorKey to a Compose colour from the theme's palette; being composable, it must
 * be called during composition, and it reads the palette again on each call.
 */
package unnamed

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import se.synenia.media.reader.ui.theme.prenlyColors

/**
 * The colour PrenlyTheme gives the place that key names.
 */
@Composable
fun themeColor(key: ThemeColorKey): Color {
    val colors = MaterialTheme.prenlyColors
    // This when has no else branch, so a new ThemeColorKey entry will not compile until it is
    // mapped here. Several keys share one colour: all four title keys give titleColor.
    return when (key) {
        ThemeColorKey.podcastsOverviewPageBackground -> colors.material.background
        ThemeColorKey.podcastDetailPageEpisodeItemBackground -> colors.material.surface
        ThemeColorKey.podcastsOverviewPagePodcastItemTitle, ThemeColorKey.podcastDetailPageTitle,
        ThemeColorKey.podcastDetailPageEpisodeItemTitle, ThemeColorKey.episodeDetailPageTitle -> colors.titleColor
        ThemeColorKey.podcastsOverviewPagePodcastItemInfo, ThemeColorKey.podcastDetailPageInfo,
        ThemeColorKey.episodeDetailPageInfo -> colors.labelColor
        ThemeColorKey.podcastDetailPageEpisodeItemInfo -> colors.secondaryLabelColor
        ThemeColorKey.podcastsOverviewPagePodcastItemDescription, ThemeColorKey.podcastDetailPageDescription,
        ThemeColorKey.podcastDetailPageEpisodeItemDescription, ThemeColorKey.episodeDetailPageDescription -> colors.bodyColor
    }
}
