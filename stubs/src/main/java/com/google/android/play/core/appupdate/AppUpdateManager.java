/*
 * Stand-in for Google Play's in-app update client (com.google.android.play:app-update), which the registries do not
 * serve. The app binds it in Koin; it gets the members its callers use.
 */
package com.google.android.play.core.appupdate;

public interface AppUpdateManager {
}
