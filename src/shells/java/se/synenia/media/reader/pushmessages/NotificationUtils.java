// Shell: stands in for the staged src/main/java file at this path until that file compiles.
package se.synenia.media.reader.pushmessages;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

public class NotificationUtils {
    public static boolean openNotificationsSystemSettings(Context context) {
        context.startActivity(new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName()));
        return true;
    }
}
