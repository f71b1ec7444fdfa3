package se.synenia.media.reader.widget.startpage

/**
 * Fills a template's {placeholders} with the values their fetchers give. Placeholders without a
 * fetcher stay as they are when keepUnknown is set and go otherwise.
 */
class CustomStringBuilder {
    private val fetchers = LinkedHashMap<String, Fetcher>()

    fun addFetcher(key: String, fetcher: Fetcher): CustomStringBuilder = apply { fetchers[key] = fetcher }

    fun make(template: String?, keepUnknown: Boolean, callback: FetchCallback) {
        val result = PLACEHOLDER.replace(template.orEmpty()) { match ->
            val fetcher = fetchers[match.groupValues[1]]
            if (fetcher == null) {
                if (keepUnknown) match.value else ""
            } else {
                var value = ""
                fetcher.fetch { value = it }
                value
            }
        }
        callback.onFetched(result)
    }

    fun interface Fetcher {
        fun fetch(callback: FetchCallback)
    }

    fun interface FetchCallback {
        fun onFetched(value: String)
    }

    private companion object {
        val PLACEHOLDER = Regex("\\{(\\w+)\\}")
    }
}
