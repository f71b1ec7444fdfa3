package unnamed

/**
 * Builds the event named name: its properties and context, its category and label, and its
 * metadata.
 */
class EventBuilder(@JvmField val name: String) {
    @JvmField var category: String? = null
    @JvmField var label: String? = null
    @JvmField var metadata = EventMetadata(System.currentTimeMillis() / 1000)
    @JvmField val properties = HashMap<String, Any?>()
    @JvmField var context = EventContext()

    fun put(key: String, value: Any?) {
        properties[key] = value
    }
}

/**
 * When an event was created, in epoch seconds.
 */
data class EventMetadata(val createdAt: Long)

class AnalyticsEvent(
    @JvmField val name: String,
    @JvmField val context: EventContext,
    @JvmField val category: String?,
    @JvmField val label: String?,
    @JvmField val metadata: EventMetadata,
    @JvmField val properties: Map<String, Any?>,
)
