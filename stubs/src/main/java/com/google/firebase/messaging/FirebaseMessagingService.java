/*
 * Stands in for Firebase Cloud Messaging's com.google.firebase.messaging.FirebaseMessagingService,
 * which the registries here do not serve: a message started at the service (its extras, as FCM
 * delivers them) is handed to onMessageReceived.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Bundle extras = intent.getExtras();
        onMessageReceived(new RemoteMessage(extras == null ? new Bundle() : extras));
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
