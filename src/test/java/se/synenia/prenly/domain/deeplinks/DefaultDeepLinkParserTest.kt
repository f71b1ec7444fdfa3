/*
 * Parses deep link strings with DefaultDeepLinkParser, checking that each recognised path form
 * maps to its Destination, and that a non-numeric title id, a podcast link with no channel or an
 * unknown host gives null. Robolectric runs it because Uri.parse needs the Android framework.
 */
package se.synenia.prenly.domain.deeplinks

import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import se.synenia.prenly.domain.model.Destination

@RunWith(RobolectricTestRunner::class)
class DefaultDeepLinkParserTest {

    private fun parse(link: String) = DefaultDeepLinkParser().parse(Uri.parse(link))

    @Test
    fun readsEachLinkForm() {
        assertEquals(Destination.SectionPage, parse("reader://section"))
        assertEquals(Destination.ChooseTitle, parse("reader://choose-title"))
        assertEquals(Destination.Title(2), parse("reader://title/2"))
        assertEquals(Destination.PodcastChannel("chan"), parse("reader://podcast/chan"))
        assertEquals(Destination.PodcastChannelEpisode("chan", "ep"), parse("reader://podcast/chan/ep"))
    }

    @Test
    fun malformedLinkNamesNoDestination() {
        assertEquals(null, parse("reader://title/abc"))
        assertEquals(null, parse("reader://podcast"))
        assertEquals(null, parse("reader://nowhere/1"))
    }
}
