package se.synenia.media.reader.utils

import android.content.Context

/**
 * The custom strings of the app configuration, in the app's language.
 */
object CustomContentCollectionUtil {

    @Volatile
    private var strings: Map<String, String> = emptyMap()

    @JvmStatic
    fun setStrings(strings: Map<String, String>) {
        this.strings = strings
    }

    @JvmStatic
    fun getString(key: String, defaultValue: String): String = strings[key] ?: defaultValue

    @JvmStatic
    fun getString(context: Context, key: String, defResId: Int): String = strings[key] ?: context.getString(defResId)
}
