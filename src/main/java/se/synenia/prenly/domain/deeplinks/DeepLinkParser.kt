package se.synenia.prenly.domain.deeplinks

import android.net.Uri
import se.synenia.prenly.domain.model.ScreenDestination

/**
 * Reads the destination a deep link names.
 */
interface DeepLinkParser {
    /**
     * The destination of the link, or null when the link names none.
     */
    fun parse(link: Uri): ScreenDestination?
}
