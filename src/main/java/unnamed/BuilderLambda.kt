package unnamed

/**
 * Fills an event of a tracking reporter: the user's global event data when statistics are
 * consented, the consent the reporter was last told of, then the event's own params. Stands in
 * for SwitchLambda case 12 until SwitchLambda is in the build.
 */
class BuilderLambda(val kind: Int, private val reporter: TrackingEventReporter, private val buildPayload: Function1<Any?, Any?>) :
    (EventBuilder) -> Unit {

    override fun invoke(builder: EventBuilder) {
        if (reporter.consentGranted) {
            reporter.statisticsModule?.globalEventData?.let {
                builder.context = builder.context.copy(userData = UserData(it.primaryValue, it.secondaryValue))
            }
        }
        reporter.consentReport?.takeIf { it.cmp.isNotBlank() }?.let { report ->
            val details = UserConsentBuilder(report.cmp)
            ActionLambda2(report, 17).invoke(details)
            builder.context = builder.context.copy(
                consent = ConsentDetails(report.cmp, details.categories, details.vendors, details.purposes, details.tcString)
            )
        }
        buildPayload(builder)
    }
}
