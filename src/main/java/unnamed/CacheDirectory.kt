package unnamed

import java.io.File

/**
 * The folder the API client keeps its HTTP response cache in, and how big that cache may grow.
 */
class CacheDirectory @JvmOverloads constructor(val directory: File, val maxSize: Long = 10L * 1024 * 1024)
