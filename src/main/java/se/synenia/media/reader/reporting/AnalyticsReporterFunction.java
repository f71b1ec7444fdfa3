/*
 * Adapts a reporter function and an event name to Function1, so invoking it reports through
 * Analytics.
 */
package se.synenia.media.reader.reporting;

import kotlin.jvm.functions.Function1;

public final class AnalyticsReporterFunction implements Function1 {
    public final String eventName;
    public final Function1 reporter;

    public AnalyticsReporterFunction(Function1 reporter, String eventName) {
        this.eventName = eventName;
        this.reporter = reporter;
    }

    @Override
    public final Object invoke(Object object) {
        // The argument must be an AnalyticsReporterWrapper, or the cast throws ClassCastException.
        return Analytics.reportWithWrapper(this.eventName, this.reporter, (Analytics.AnalyticsReporterWrapper)object);
    }
}
