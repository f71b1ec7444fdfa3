package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * Registers a notification channel (API 26 and up).
 */
public final class ChannelCompat {
    public static void createNotificationChannel(NotificationManager manager, NotificationChannel channel) {
        manager.createNotificationChannel(channel);
    }
}
