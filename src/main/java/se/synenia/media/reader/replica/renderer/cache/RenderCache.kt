package se.synenia.media.reader.replica.renderer.cache

import android.app.ActivityManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.RectF
import android.util.LruCache

/**
 * Keeps rendered tiles of replica pages, by page and rectangle, up to an eighth of the app's
 * memory; the least recently used go first. One instance for the app.
 */
class RenderCache(private val context: Context) {

    private val tiles = object : LruCache<Pair<String, RectF>, Bitmap>(
        context.getSystemService(ActivityManager::class.java)!!.memoryClass * 1024 * 1024 / 8
    ) {
        override fun sizeOf(key: Pair<String, RectF>, value: Bitmap) = value.byteCount
    }

    init {
        instance = this
    }

    fun find(pageId: String, rect: RectF): Bitmap? = tiles.get(pageId to rect)

    fun add(tile: TileCacheObject) {
        tiles.put(tile.pageId to tile.rect, tile.bitmap)
    }

    companion object {
        @JvmStatic
        lateinit var instance: RenderCache
    }
}
