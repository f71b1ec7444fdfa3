// Stand-in for com.google.android.gms.measurement.internal.AppMeasurementDynamiteService of Play
// services measurement, which the registry does not serve (play-services-measurement and
// firebase-analytics 22.1.2 were asked for): the service, with the measurement core (m) that its
// tasks use.
package com.google.android.gms.measurement.internal;

import unnamed.ViewHolderHost;

public class AppMeasurementDynamiteService {
    public final ViewHolderHost m;

    public AppMeasurementDynamiteService(ViewHolderHost core) {
        this.m = core;
    }
}
