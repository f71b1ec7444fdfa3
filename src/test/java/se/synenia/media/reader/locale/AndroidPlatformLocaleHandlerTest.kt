/*
 * Tests AndroidPlatformLocaleHandler with the system locales fixed to sv-SE and then en-US.
 * Matching follows the system order rather than the order of the supported list, and it returns
 * the matched system locale with its region. Setting the app locale reports whether it actually
 * changed.
 */
package se.synenia.media.reader.locale

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.LocaleLabel

@RunWith(RobolectricTestRunner::class)
class AndroidPlatformLocaleHandlerTest {

    /**
     * The lambda supplies the system locale list the handler matches against, in this order.
     */
    private val handler = AndroidPlatformLocaleHandler(ApplicationProvider.getApplicationContext<Application>()) {
        LocaleListCompat.forLanguageTags("sv-SE,en-US")
    }

    @Test
    fun matchesTheSupportedLocalesAgainstTheSystemLocalesInTheSystemsOrder() {
        assertEquals(LocaleLabel("en_US"), handler.findMatchingLocaleAgainstSystemLocales(listOf(LocaleLabel("de_DE"), LocaleLabel("en_US"))))
        // Swedish comes first among the system locales, so sv wins over en, and the label returned
        // is the system's sv_SE.
        assertEquals(LocaleLabel("sv_SE"), handler.findMatchingLocaleAgainstSystemLocales(listOf(LocaleLabel("en"), LocaleLabel("sv"))))
        assertNull(handler.findMatchingLocaleAgainstSystemLocales(listOf(LocaleLabel("de_DE"), LocaleLabel("fr"))))
        assertEquals("sv-SE", LocaleLabel("sv_SE").toLocaleTag())
        // A label that is not a locale makes toLocaleTag throw rather than return a tag.
        assertThrows(IllegalArgumentException::class.java) { LocaleLabel("not a locale").toLocaleTag() }
    }

    @Test
    fun settingTheAppLocaleTellsWhetherItChanged() {
        Robolectric.buildActivity(AppCompatActivity::class.java).setup()

        assertTrue(handler.setAppLocale(LocaleLabel("sv_SE")))
        assertEquals("sv-SE", AppCompatDelegate.getApplicationLocales().toLanguageTags())
        // Setting the locale that is already applied returns false.
        assertFalse(handler.setAppLocale(LocaleLabel("sv_SE")))
    }
}
