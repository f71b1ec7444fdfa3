/*
 * Stands in for Firebase Cloud Messaging's com.google.firebase.messaging.RemoteMessage: a received
 * message, whose data are the string extras it came with.
 */
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            if (bundle.get(key) instanceof String value) {
                data.put(key, value);
            }
        }
        return data;
    }
}
