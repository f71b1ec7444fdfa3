/*
 * Wraps the platform notification manager and its compat counterpart, both taken from one context:
 * it posts by ID through the platform manager and asks compat whether notifications are allowed.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/**
 * Posts and cancels the app's notifications.
 */
public final class NotificationHelper {
    public final NotificationManager notificationManager;
    private final NotificationManagerCompat compat;

    public NotificationHelper(Context context) {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        compat = NotificationManagerCompat.from(context);
    }

    public boolean areEnabled() {
        return compat.areNotificationsEnabled();
    }

    /**
     * Posting again with the same id replaces the notification already shown under it.
     */
    public void notify(int id, Notification notification) {
        notificationManager.notify(id, notification);
    }
}
