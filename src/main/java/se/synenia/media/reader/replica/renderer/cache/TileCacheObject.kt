package se.synenia.media.reader.replica.renderer.cache

import android.graphics.Bitmap
import android.graphics.RectF

/**
 * A rendered tile of a page: the page's id and the tile's rectangle name it.
 */
data class TileCacheObject(val bitmap: Bitmap, val pageId: String, val rect: RectF)
