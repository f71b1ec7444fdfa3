/*
 * Static lookups of notification settings for a save type: enabled flag, topic set, language and
 * channel list. Each read method forwards to its get counterpart, and each get method as written
 * returns null, so any read call yields null for every save type.
 */
package se.synenia.media.reader.pushmessages.settings;

import java.util.List;
import java.util.Set;

public abstract class NotificationSettingsAccessor {
    public static Boolean isEnabled(PrenlyNotificationSettingsManager.SaveType saveType) {
        return null;
    }

    /**
     * Raw Set and List types, so element types are not checked at compile time.
     */
    public static Set getTopics(PrenlyNotificationSettingsManager.SaveType saveType) {
        return null;
    }

    public static String getLanguage(PrenlyNotificationSettingsManager.SaveType saveType) {
        return null;
    }

    public static List getChannels(PrenlyNotificationSettingsManager.SaveType saveType) {
        return null;
    }

    public static Boolean readEnabled(PrenlyNotificationSettingsManager.SaveType saveType) {
        return isEnabled(saveType);
    }

    public static Set readTopics(PrenlyNotificationSettingsManager.SaveType saveType) {
        return getTopics(saveType);
    }

    public static String readLanguage(PrenlyNotificationSettingsManager.SaveType saveType) {
        return getLanguage(saveType);
    }

    public static List readChannels(PrenlyNotificationSettingsManager.SaveType saveType) {
        return getChannels(saveType);
    }

}
