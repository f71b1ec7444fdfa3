/*
 * Static snackbar helpers: showSnackBar finds the latest activity through the GlobalContextTracker
 * held by Koin, and the two click helpers run the action they are given.
 */
package se.synenia.media.reader.utils;

import android.app.Activity;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import org.koin.java.KoinJavaComponent;

import se.synenia.media.reader.activity.articlereader.GlobalContextTracker;
import unnamed.SnackBarAction;

/**
 * Shows short messages at the bottom of the activity created last.
 */
public final class SnackBarHelper {

    private SnackBarHelper() {
    }

    public static void showSnackBar(String message) {
        GlobalContextTracker tracker = KoinJavaComponent.get(GlobalContextTracker.class);
        // With no activity recorded, the message is dropped without an error.
        Activity activity = tracker.getCreatedActivityFlow().getValue();
        if (activity != null) {
            // Attached to the activity's content view and shown for Snackbar.LENGTH_LONG.
            Snackbar.make(activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show();
        }
    }

    public static void runActionOnClick(Runnable action, View view) {
        action.run();
    }

    /**
     * The clicked view is handed to the action.
     */
    public static void performActionOnClick(SnackBarAction action, View view) {
        action.perform(view);
    }
}
