/*
 * Collects a notification's parts in fields, then build() hands them to a
 * NotificationCompat.Builder for the channel. The small icon and auto-cancel come from the
 * notification field's icon and flags, and its sound settings are copied onto the result
 * afterwards.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.core.app.NotificationCompat;

/**
 * A notification's parts, set one by one; build() puts them together. The icon, sound and flags
 * are written on notification.
 */
public final class NotificationBuilder {
    /**
     * 5 * 1024 = 5120 characters; limitLength cuts longer text to its first 5120.
     */
    private static final int MAX_LENGTH = 5 * 1024;

    public final Notification notification = new Notification();
    public CharSequence contentTitle;
    public CharSequence contentText;
    public PendingIntent contentIntent;
    public String channelId;
    private final Context context;
    private Bitmap largeIcon;
    private ExpandedTextStyle style;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    public static CharSequence limitLength(CharSequence text) {
        // Null and text of up to 5120 characters pass through unchanged.
        return text != null && text.length() > MAX_LENGTH ? text.subSequence(0, MAX_LENGTH) : text;
    }

    public void setLargeIcon(Bitmap icon) {
        largeIcon = icon;
    }

    public void setFlag(int mask, boolean value) {
        // For example, flags 0b01 with mask 0b10 and true gives 0b11, while false clears only the
        // mask bits.
        notification.flags = value ? notification.flags | mask : notification.flags & ~mask;
    }

    public void setStyle(ExpandedTextStyle style) {
        this.style = style;
    }

    public Notification build() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(notification.icon)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setContentIntent(contentIntent)
                .setLargeIcon(largeIcon)
                .setAutoCancel((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        if (style != null) {
            // The big-text style is given the style's own text.
            builder.setStyle(style.bigText(style.text));
        }
        Notification built = builder.build();
        // The builder above was never given sound settings, so they are set on the built
        // notification directly.
        built.sound = notification.sound;
        built.audioStreamType = notification.audioStreamType;
        built.audioAttributes = notification.audioAttributes;
        return built;
    }
}
