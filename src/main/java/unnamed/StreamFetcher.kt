package unnamed

import com.bumptech.glide.load.data.DataFetcher
import java.io.InputStream

/**
 * Fetches the bytes of an image model as a stream for Glide.
 */
typealias StreamFetcher = DataFetcher<InputStream>
