/*
 * Reads and sets the app locales through AppCompatDelegate, and matches supported labels against
 * the device's system locales. The system list comes from an injectable provider, which defaults
 * to fromApplication, and feeds both the matching and the fallback below API 33.
 */
package se.synenia.media.reader.locale

import android.app.Application
import android.app.LocaleManager
import android.content.res.Resources
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import org.koin.core.annotation.Single
import unnamed.LanguageTag
import unnamed.PlatformLocaleHandler
import unnamed.LocaleLabel
import java.util.Locale

@Single(binds = [PlatformLocaleHandler::class])
class AndroidPlatformLocaleHandler(
  private val application: Application,
  private val systemLocalesProvider: () -> LocaleListCompat = { fromApplication(application) },
) : PlatformLocaleHandler {
  companion object {
    /**
     * Chooses the source by API level: LocaleManager from 33, the configuration's locale list from
     * 24, and a one-locale list from the legacy field before that.
     */
    @JvmStatic
    fun fromApplication(application: Application): LocaleListCompat =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      LocaleListCompat.wrap((application.getSystemService("locale") as LocaleManager).systemLocales)
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      LocaleListCompat.wrap(Resources.getSystem().configuration.locales)
    } else {
      LocaleListCompat.create(Resources.getSystem().configuration.locale)
    }
  }

  private fun getCurrentLocalesCompat(): LocaleListCompat {
    val appLocaleList = AppCompatDelegate.getApplicationLocales()
    return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && appLocaleList.isEmpty) {
      // below API 33 an empty application locale list falls back to the system locales
      systemLocalesProvider()
    } else {
      appLocaleList
    }
  }

  override fun setAppLocale(locale: LocaleLabel): Boolean {
    val previousLocales = getCurrentLocalesCompat().toLocaleLabels()
    val newLocales = listOf(locale).toLocaleList()

    AppCompatDelegate.setApplicationLocales(newLocales)

    // Only the first previous label counts, compared as strings. For example, a previous [en_US]
    // and a new sv gives true, an empty previous list gives true, and an equal first label gives
    // false.
    return previousLocales.isEmpty() || previousLocales[0].label != locale.label
  }

  private fun List<LanguageTag>.getFirstMatchingSystemLocale(): Locale? {
    // Returns null when no system locale matches. getFirstMatch gives the first system locale then,
    // so its language is checked against the offered tags.
    return systemLocalesProvider().getFirstMatch(map { it.label }.toTypedArray())
      ?.takeIf { found -> any { Locale.forLanguageTag(it.label).language == found.language } }
  }

  // toLocaleTag throws on an invalid label, so one bad entry fails the whole lookup. A matched
  // Locale is returned in its toString form.
  override fun findMatchingLocaleAgainstSystemLocales(supportedLocaleLabels: List<LocaleLabel>): LocaleLabel? {
    return supportedLocaleLabels
      .map { LanguageTag(it.toLocaleTag()) }
      .getFirstMatchingSystemLocale()
      ?.let { LocaleLabel(it.asLocaleLabel()) }
  }
}
