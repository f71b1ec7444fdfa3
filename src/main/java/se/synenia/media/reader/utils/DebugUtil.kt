package se.synenia.media.reader.utils

import android.content.Context
import android.graphics.Bitmap

/**
 * Helpers for looking into the app while developing it.
 */
class DebugUtil {

    /**
     * Marks low-res tiles in developer builds; this build shows tiles as rendered.
     */
    fun tintReplicaTile(bitmap: Bitmap, lowRes: Boolean) = Unit

    /**
     * Opens the developer settings in developer builds; this build has none.
     */
    fun openDebugSettings(context: Context) = Unit
}
