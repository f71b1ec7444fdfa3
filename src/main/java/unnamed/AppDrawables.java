package unnamed;

import se.synenia.media.reader.R;

/**
 * Drawables of the app named from code outside its package.
 */
public final class AppDrawables {
    public static final int ic_notification = R.drawable.ic_notification;
}
