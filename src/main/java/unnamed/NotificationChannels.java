/*
 * Creates the push channel at default importance and the automatic-download channel at low
 * importance, each with its ID from NotificationUtils; prepareChannel turns off a channel's light
 * and finishChannel turns off its sound.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;

import se.synenia.media.reader.pushmessages.NotificationUtils;

/**
 * The app's notification channels: push messages, and the downloads a push starts, which come
 * without light or sound.
 */
public final class NotificationChannels {
    public static NotificationChannel createPushChannel(String name) {
        return new NotificationChannel(NotificationUtils.SHOW_PUSH_NOTIFICATION_CHANNEL_ID, name,
                NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static NotificationChannel createAutomaticDownloadChannel(String name) {
        return new NotificationChannel(NotificationUtils.DOWNLOAD_CHANNEL_ID, name, NotificationManager.IMPORTANCE_LOW);
    }

    public static void prepareChannel(NotificationChannel channel) {
        channel.enableLights(false);
    }

    public static void finishChannel(NotificationChannel channel) {
        // Passing null for both the sound and the audio attributes makes the channel silent.
        channel.setSound(null, null);
    }
}
