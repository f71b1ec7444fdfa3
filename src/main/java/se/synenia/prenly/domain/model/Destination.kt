package se.synenia.prenly.domain.model

/**
 * The screens outside an issue that a link can open.
 */
sealed class Destination : ScreenDestination {

    data object SectionPage : Destination()

    data object ChooseTitle : Destination()

    data class Title(val titleId: Int) : Destination()

    data class PodcastChannel(val channelSlug: String) : Destination()

    data class PodcastChannelEpisode(val channelSlug: String, val episodeSlug: String) : Destination()
}
