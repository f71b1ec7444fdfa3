package unnamed

/**
 * The colours of the podcast screens that the theme gives, by the place they colour.
 */
enum class ThemeColorKey {
    podcastsOverviewPageBackground,
    podcastsOverviewPagePodcastItemTitle,
    podcastsOverviewPagePodcastItemInfo,
    podcastsOverviewPagePodcastItemDescription,
    podcastDetailPageTitle,
    podcastDetailPageInfo,
    podcastDetailPageDescription,
    podcastDetailPageEpisodeItemBackground,
    podcastDetailPageEpisodeItemTitle,
    podcastDetailPageEpisodeItemInfo,
    podcastDetailPageEpisodeItemDescription,
    episodeDetailPageTitle,
    episodeDetailPageInfo,
    episodeDetailPageDescription,
}

typealias ThemeColor = ThemeColorKey

typealias ColorKey = ThemeColorKey
