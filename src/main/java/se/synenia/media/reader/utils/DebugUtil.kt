package se.synenia.media.reader.utils

import android.graphics.Bitmap

/**
 * Helpers for looking into the app while developing it.
 */
class DebugUtil {

    /**
     * Marks low-res tiles in developer builds; this build shows tiles as rendered.
     */
    fun tintReplicaTile(bitmap: Bitmap, lowRes: Boolean) = Unit
}
