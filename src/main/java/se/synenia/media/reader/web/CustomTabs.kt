package se.synenia.media.reader.web

import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import se.synenia.media.reader.R

/**
 * Opens the address in a custom tab, built as the configurator sets it up.
 */
fun Context.showCustomTabs(uri: Uri, configurator: CustomTabsIntent.Builder.() -> Unit = defaultConfigurator(this)) =
    CustomTabsIntent.Builder().apply(configurator).build().launchUrl(this, uri)

/**
 * The app's custom tab: its toolbar in the app's colour, with the page's title.
 */
fun defaultConfigurator(context: Context): CustomTabsIntent.Builder.() -> Unit = {
    setToolbarColor(ContextCompat.getColor(context, R.color.blue_700))
    setShowTitle(true)
}

/**
 * Both configurators, this one first.
 */
operator fun (CustomTabsIntent.Builder.() -> Unit).plus(other: CustomTabsIntent.Builder.() -> Unit): CustomTabsIntent.Builder.() -> Unit =
    { this@plus(this); other(this) }
