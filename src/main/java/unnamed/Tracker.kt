package unnamed

/**
 * A tracker of the statistics service: its state (whether the user opted out), its logger and the
 * client that keeps and sends its events.
 */
class Tracker(@JvmField val state: TrackerStateStore, @JvmField val logger: Logger, @JvmField val client: AnalyticsClient)

/**
 * Holds the tracker's state; a tracker is opted out until statistics are consented.
 */
class TrackerStateStore {
    @JvmField val stateFlow = StateFlowWrapper(StateValue(TrackerState(ConsentSettings(false, false))))

    fun update(settings: ConsentSettings) {
        stateFlow.source.value = TrackerState(settings)
    }
}

class StateFlowWrapper(@JvmField val source: StateValue)

class StateValue(@Volatile var value: TrackerState)

class TrackerState(@JvmField val settings: ConsentSettings)

/**
 * What the user consented to; without statistics consent the tracker opts out.
 */
class ConsentSettings(val statisticsConsent: Boolean, val integrationsEnabled: Boolean) {
    @JvmField val optOut = !statisticsConsent
}
