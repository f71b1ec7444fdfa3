package se.synenia.media.reader.replica.renderer.cache

import android.content.Context

/**
 * Keeps rendered tiles of replica pages; one instance for the app.
 */
class RenderCache(private val context: Context) {

    init {
        instance = this
    }

    companion object {
        @JvmStatic
        lateinit var instance: RenderCache
    }
}
