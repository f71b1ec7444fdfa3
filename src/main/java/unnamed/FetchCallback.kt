package unnamed

import com.bumptech.glide.load.data.DataFetcher
import java.io.InputStream

/**
 * Gets the stream a StreamFetcher fetched, or its failure.
 */
typealias FetchCallback = DataFetcher.DataCallback<in InputStream>
