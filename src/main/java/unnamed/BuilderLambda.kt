package unnamed

/**
 * Fills an event of a tracking reporter: the user's global event data when statistics are
 * consented, the consent the reporter was last told of, then the event's own params.
 */
class BuilderLambda(val kind: Int, private val reporter: TrackingEventReporter, private val buildPayload: Function1<Any?, Any?>) :
    (EventBuilder) -> Unit {

    override fun invoke(builder: EventBuilder) {
        if (reporter.consentGranted) {
            reporter.statisticsModule?.globalEventData?.let {
                builder.context = builder.context.copy(userData = UserData(it.primaryValue, it.secondaryValue))
            }
        }
        reporter.consentReport?.let { builder.context = builder.context.copy(consent = it) }
        buildPayload(builder)
    }
}
