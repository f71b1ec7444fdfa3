/*
 * Maps a deep link to a screen by its host, reading ids and slugs from the path segments. The
 * scheme is not checked. A malformed id or an unexpected segment count gives null.
 */
package se.synenia.prenly.domain.deeplinks

import android.net.Uri
import se.synenia.prenly.domain.model.Destination
import se.synenia.prenly.domain.model.ScreenDestination

/**
 * Reads the links of the form reader://<place>: section, choose-title, title/<title id>,
 * podcast/<channel slug> and podcast/<channel slug>/<episode slug>.
 */
class DefaultDeepLinkParser : DeepLinkParser {
    override fun parse(link: Uri): ScreenDestination? {
        val path = link.pathSegments
        return when (link.host) {
            "section" -> Destination.SectionPage
            "choose-title" -> Destination.ChooseTitle
            "title" -> path.singleOrNull()?.toIntOrNull()?.let { Destination.Title(it) }
            "podcast" -> when (path.size) {
                1 -> Destination.PodcastChannel(path[0])
                2 -> Destination.PodcastChannelEpisode(path[0], path[1])
                else -> null
            }
            else -> null
        }
    }
}
