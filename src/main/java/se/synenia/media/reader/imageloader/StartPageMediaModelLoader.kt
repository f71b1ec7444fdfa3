/*
 * Plugs StartPageMediaModel into Glide. register prepends a factory at most once per process. The
 * factory builds this loader, and each load gets a StartPageMediaDataFetcher for the model, with
 * the model itself as the cache key.
 */
package se.synenia.media.reader.imageloader

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.signature.ObjectKey
import java.io.InputStream

/**
 * Lets Glide load start page media through StartPageMediaDataFetcher.
 */
class StartPageMediaModelLoader : ModelLoader<StartPageMediaModel, InputStream> {
    /**
     * The key is the model, so the cache reuses a result only for an equal model; width, height
     * and options do not affect it.
     */
    override fun buildLoadData(model: StartPageMediaModel, width: Int, height: Int, options: Options) =
        ModelLoader.LoadData(ObjectKey(model), StartPageMediaDataFetcher(model))

    override fun handles(model: StartPageMediaModel): Boolean = true

    private class Factory : ModelLoaderFactory<StartPageMediaModel, InputStream> {
        override fun build(multiFactory: MultiModelLoaderFactory) = StartPageMediaModelLoader()

        override fun teardown() = Unit
    }

    companion object {
        private var registered = false

        @Synchronized
        fun register(context: Context) {
            // @Synchronized makes concurrent callers see the flag in turn, so the factory is
            // prepended once, ahead of other loaders for this model and InputStream.
            if (registered) return
            Glide.get(context).registry.prepend(StartPageMediaModel::class.java, InputStream::class.java, Factory())
            registered = true
        }
    }
}
