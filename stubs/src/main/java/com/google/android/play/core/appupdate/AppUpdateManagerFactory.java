/*
 * Stand-in for Google Play's in-app update client (com.google.android.play:app-update): creates the
 * AppUpdateManager stand-in that the app's Koin module provides (AppKoinModule.appUpdateManager calls create).
 */
package com.google.android.play.core.appupdate;

import android.content.Context;

public class AppUpdateManagerFactory {
    public static AppUpdateManager create(Context context) {
        return new AppUpdateManager() { };
    }
}
