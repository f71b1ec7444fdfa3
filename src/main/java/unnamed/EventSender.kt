package unnamed

/**
 * Takes events to send; the result of a send that failed is a FailedResult.
 */
interface EventSender {
    fun send(event: AnalyticsEvent): Any
}

class FailedResult(val error: Throwable)
