/*
 * Shows the app's local notifications of two kinds, push messages and automatic-download notices,
 * and registers their channels on Android O and later. Each kind has a fixed notification id, so a
 * new notice replaces the one on screen, and cancelDownloadNotification removes the download
 * notice by that id. showPushNotification records the time of receipt, stops if notifications are
 * off, builds a tap intent that opens StartPageActivity with the bundle URI and message metadata,
 * and posts the notice. openNotificationsSystemSettings sends the user to the system settings page
 * for notifications.
 */
package se.synenia.media.reader.pushmessages;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import se.synenia.media.reader.activity.StartPageActivity;
import se.synenia.media.reader.base.R;
import se.synenia.media.reader.utils.Preferences;

import unnamed.AppDrawables;
import unnamed.AudioAttributesBuilder;
import unnamed.ChannelCompat;
import unnamed.CrashReporter;
import unnamed.ExpandedTextStyle;
import unnamed.NotificationBuilder;
import unnamed.NotificationChannels;
import unnamed.NotificationHelper;

public class NotificationUtils {

    /**
     * Posting again under the same id replaces the shown notification instead of adding another
     * one.
     */
    private static final int PUSH_NOTIFICATION_ID = 1;
    private static final int DOWNLOAD_NOTIFICATION_ID = 2;

    public static final String INTENT_IDENTIFIER_FCM =
            "se.synenia.media.reader.pushmessages.extra.FCM";
    public static final String INTENT_PUSH_MESSAGE_METADATA =
            "se.synenia.media.reader.pushmessages.extra.PUSH_MESSAGE_METADATA";

    /**
     * Notifications name these channel ids; on Android O and later a notification whose channel
     * was never registered is not shown.
     */
    public static final String SHOW_PUSH_NOTIFICATION_CHANNEL_ID = "my_channel_id_01";
    public static final String DOWNLOAD_CHANNEL_ID = "from_silent_push";

    public static void cancelDownloadNotification(Context context) {
        NotificationHelper helper = new NotificationHelper(context);
        helper.notificationManager.cancel(null, DOWNLOAD_NOTIFICATION_ID);
    }

    public static void createNotificationsChannelIfNecessary(Context context) {
        // Notification channels exist only from API 26, so older devices skip registration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerPushNotificationChannel(context);
        }
    }

    public static void registerAutomaticDownloadNotificationChannel(final Context context) {
        final String channelName = context.getString(R.string.settings_automatic_downloads);
        final NotificationChannel channel = NotificationChannels.createAutomaticDownloadChannel(channelName);
        NotificationChannels.prepareChannel(channel);
        // A pattern of a single 0 is a zero-length delay with no vibrate segment.
        channel.setVibrationPattern(new long[] {0});
        NotificationChannels.finishChannel(channel);

        NotificationHelper helper = new NotificationHelper(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ChannelCompat.createNotificationChannel(helper.notificationManager, channel);
        }
    }

    private static void registerPushNotificationChannel(final Context context) {
        final String channelName = context.getString(R.string.notification_channel_name);
        final String channelDescription =
                context.getString(R.string.notification_channel_decription);

        NotificationChannel channel = NotificationChannels.createPushChannel(channelName);
        channel.setDescription(channelDescription);

        NotificationHelper helper = new NotificationHelper(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ChannelCompat.createNotificationChannel(helper.notificationManager, channel);
        }
    }

    public static void showPushNotification(final Context context, final PushMessageMetadata metadata,
            final Uri bundleUri) {
        // The receipt is recorded in the English-locale yyyy-MM-dd HH:mm:ss format before the
        // enabled check, so it is stored even when nothing gets shown.
        String timestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date());
        Preferences.setPushReceived("Notification " + timestamp);

        NotificationHelper helper = new NotificationHelper(context);
        if (!helper.areEnabled()) {
            CrashReporter.logNotificationSkipped(new Object[0]);
            return;
        }

        // UPDATE_CURRENT gives a later message for the same bundle its own metadata.
        int flags = PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT;
        // FLAG_IMMUTABLE exists only from API 23 and stops whoever fires the PendingIntent from
        // filling in the wrapped intent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }

        // Every push uses request code 0 and the same target activity. PendingIntents are told
        // apart by their data URI, not by extras, so messages with different bundle URIs get
        // separate intents. SINGLE_TOP with CLEAR_TOP reuses a running StartPageActivity and
        // delivers the intent to it instead of stacking a new copy.
        PendingIntent onNotificationClicked = PendingIntent.getActivity(context, 0,
                new Intent(context, StartPageActivity.class)
                        .setData(bundleUri)
                        .setFlags(
                                Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .putExtra(INTENT_IDENTIFIER_FCM, true)
                        .putExtra(INTENT_PUSH_MESSAGE_METADATA, metadata),
                flags
        );

        NotificationBuilder builder = new NotificationBuilder(context,
                SHOW_PUSH_NOTIFICATION_CHANNEL_ID);
        builder.notification.icon = AppDrawables.ic_notification;
        try {
            // Any failure while rendering the app icon is only logged, and the notification is
            // posted without a large icon.
            builder.setLargeIcon(new NotificationUtils().getNotificationBitmap(context));
        } catch (Exception exception) {
            CrashReporter.logBitmapFailure(new Object[0]);
        }
        // Title and body are passed through limitLength; the body also goes into the expanded
        // style, so it shows in full when the notice is expanded, within that limit.
        builder.contentTitle = NotificationBuilder.limitLength(metadata.getTitle());
        builder.contentText = NotificationBuilder.limitLength(metadata.getBody());
        // Auto-cancel removes the notification once the user taps it.
        builder.setFlag(Notification.FLAG_AUTO_CANCEL, true);
        ExpandedTextStyle style = new ExpandedTextStyle();
        style.text = NotificationBuilder.limitLength(metadata.getBody());
        builder.setStyle(style);

        // Sound and audio attributes are written straight onto the wrapped notification
        Notification notification = builder.notification;
        notification.sound = Settings.System.DEFAULT_NOTIFICATION_URI;
        notification.audioStreamType = Notification.STREAM_DEFAULT;
        // The attributes mark the sound as a notification-usage sonification; on Android O and
        // later the channel's settings decide the sound instead.
        notification.audioAttributes = AudioAttributesBuilder.build(
                AudioAttributesBuilder.setUsage(
                        AudioAttributesBuilder.setContentType(AudioAttributesBuilder.create(),
                                AudioAttributes.CONTENT_TYPE_SONIFICATION),
                        AudioAttributes.USAGE_NOTIFICATION));
        builder.contentIntent = onNotificationClicked;

        helper.notify(PUSH_NOTIFICATION_ID, builder.build());
    }

    /**
     * Renders the app's own launcher icon to a bitmap; throws NameNotFoundException if the package
     * manager cannot resolve this package.
     */
    public Bitmap getNotificationBitmap(Context context) throws PackageManager.NameNotFoundException {
        PackageManager manager = context.getPackageManager();
        Drawable icon =
                manager.getApplicationIcon(context.getPackageName());
        return getBitmapFromDrawable(icon);
    }

    private Bitmap getBitmapFromDrawable(Drawable drawable) {
        // Sized from the drawable's intrinsic dimensions; a drawable that reports none (-1) makes
        // createBitmap throw, which the caller in showPushNotification catches.
        final Bitmap bmp = Bitmap.createBitmap(
                drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bmp);
        // Bounds set to the whole canvas so that the drawable fills the bitmap when it draws.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bmp;
    }

    public static boolean openNotificationsSystemSettings(Context context) {
        Intent intent;
        // From Android O the app's notification settings page is opened by package name; older
        // versions open the app details page through a package: URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + context.getPackageName()));
        }

        // Returns false, after logging, when no activity can handle the settings intent.
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException ex) {
            CrashReporter.logSettingsFailure(new Object[0]);
            return false;
        }
    }

    public static void showDownloadNotification(Context context, NotificationBuilder builder) {
        // On Android O and later the caller's builder is switched to the download channel, and
        // that channel is registered before the enabled check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationUtils.registerAutomaticDownloadNotificationChannel(context);
            builder.channelId = NotificationUtils.DOWNLOAD_CHANNEL_ID;
        }
        NotificationHelper helper = new NotificationHelper(context);
        if (!helper.areEnabled()) {
            CrashReporter.logNotificationSkipped(new Object[0]);
            return;
        }

        helper.notify(NotificationUtils.DOWNLOAD_NOTIFICATION_ID, builder.build());
    }
}
