package se.synenia.media.reader.reporting;

import unnamed.zY;

public final class AnalyticsReporterFunction implements zY {
    public final String eventName;
    public final zY reporter;

    public AnalyticsReporterFunction(zY reporter, String eventName) {
        this.eventName = eventName;
        this.reporter = reporter;
    }

    @Override
    public final Object invoke(Object object) {
        // Unchecked cast: any argument other than an AnalyticsReporterWrapper or null throws
        // ClassCastException.
        return Analytics.reportWithWrapper(this.eventName, this.reporter, (Analytics.AnalyticsReporterWrapper)object);
    }
}
