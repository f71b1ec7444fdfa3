package unnamed;

import androidx.core.app.NotificationCompat;

/**
 * The expanded notification, showing all of text.
 */
public final class ExpandedTextStyle extends NotificationCompat.BigTextStyle {
    public CharSequence text;
}
