/*
 * Reads the network state through the system connectivity service, reached from the Application
 * that Koin holds.
 */
package se.synenia.media.reader.utils;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.koin.java.KoinJavaComponent;

/**
 * Tells whether the device is online.
 */
public final class ConnectivityUtils {

    private ConnectivityUtils() {
    }

    public static boolean isConnectedToInternet() {
        Application application = KoinJavaComponent.get(Application.class);
        ConnectivityManager manager = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both count as offline.
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
