package unnamed

/**
 * Writes the properties of a push notification's analytics event.
 */
class PushNotificationAnalytics {

    fun putProperty(eventData: EventBuilder, key: String, value: Any?) = eventData.put(key, value)
}
