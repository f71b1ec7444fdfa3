/*
 * Converts between LocaleLabel values, language tags and LocaleListCompat for the locale handler.
 */
@file:JvmName("AndroidPlatformLocaleHandlerKt")

package se.synenia.media.reader.locale

import androidx.core.os.LocaleListCompat
import unnamed.LanguageTag
import unnamed.LocaleLabel
import java.util.Locale

/**
 * toString yields underscore forms such as en_US, which toLocaleTag turns back into en-US.
 */
internal fun Locale.asLocaleLabel(): String {
  return toString()
}

private fun List<LocaleLabel>.toAggregatedLanguageTags(): String {
  return joinToString(separator = ",") { it.toLocaleTag() }
}

/**
 * mapNotNull skips any index whose get returns null.
 */
internal fun LocaleListCompat.toLocaleLabels(): List<LocaleLabel> =
  (0 until size()).mapNotNull { get(it)?.asLocaleLabel()?.let(::LocaleLabel) }

fun List<LocaleLabel>.toLocaleList(): LocaleListCompat =
  toAggregatedLanguageTags().let(LocaleListCompat::forLanguageTags)

fun LocaleLabel.toLocaleTag(): String {
  val languageTag = label.replace('_', '-')
  require(LanguageTag.isValid(languageTag)) { "Invalid Locale tag: $languageTag" }
  return languageTag
}
