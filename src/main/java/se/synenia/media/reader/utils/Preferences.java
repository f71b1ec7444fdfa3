package se.synenia.media.reader.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;

import org.koin.java.KoinJavaComponent;

import se.synenia.media.reader.R;
import se.synenia.prenlyapi.api.RestApiFactory;
import se.synenia.prenlyapi.api.model.MeTO;

/**
 * The app's own settings, kept in its shared preferences.
 */
public final class Preferences {

    private static final String FILE = "prenly_preferences";
    private static final String BACKEND_URL = "backend_url";
    private static final String AUTO_DELETE_DAYS = "auto_delete_days";
    private static final String USER = "user";
    private static final String DECLINED_NOTIFICATION_RATIONALE = "declined_notification_rationale";
    private static final String SHARING_ENABLED = "sharing_enabled";
    private static final String DOWNLOADED_TITLES = "downloaded_titles";
    private static final String PRENLY_TOKEN = "prenly_token";
    private static final String PUSH_RECEIVED = "push_received";
    private static final String LAUNCH_FLOW_SHOWN = "start_page_launch_flow_shown";
    private static final String READER_TEXT_SIZE = "reader_text_size";

    private Preferences() {
    }

    private static Context context() {
        return KoinJavaComponent.get(Application.class);
    }

    private static SharedPreferences prefs() {
        return context().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /**
     * The backend's base URL, ending with "/": the one set here, else the backend_url resource.
     */
    public static String getBackendUrl() {
        return prefs().getString(BACKEND_URL, context().getString(R.string.backend_url));
    }

    public static void setBackendUrl(String url) {
        prefs().edit().putString(BACKEND_URL, url).apply();
    }

    public static String getApiUrl() {
        return getBackendUrl() + "api/";
    }

    public static String getMediaHostUrl() {
        return getBackendUrl() + "media/";
    }

    public static String getRpcUrl() {
        return getBackendUrl() + "rpc";
    }

    /**
     * The text size of the article reader, in sp.
     */
    public static float getReaderTextSize() {
        return prefs().getFloat(READER_TEXT_SIZE, 18f);
    }

    public static void setReaderTextSize(float size) {
        prefs().edit().putFloat(READER_TEXT_SIZE, size).apply();
    }

    /**
     * How many days a downloaded issue is kept; -1 keeps them all.
     */
    public static int getAutoDeleteDays() {
        return prefs().getInt(AUTO_DELETE_DAYS, -1);
    }

    public static void setAutoDeleteDays(int days) {
        prefs().edit().putInt(AUTO_DELETE_DAYS, days).apply();
    }

    /**
     * The logged-in user; without one, a user with no fields set.
     */
    public static MeTO getUser() {
        String json = prefs().getString(USER, null);
        if (json == null) {
            return new MeTO();
        }
        try {
            return RestApiFactory.objectMapper.readValue(json, MeTO.class);
        } catch (IOException e) {
            return new MeTO();
        }
    }

    /**
     * Keeps the logged-in user; null forgets them.
     */
    public static void setUser(MeTO user) {
        try {
            prefs().edit().putString(USER, user == null ? null : RestApiFactory.objectMapper.writeValueAsString(user)).apply();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static boolean hasUserDeclinedNotificationRationale() {
        return prefs().getBoolean(DECLINED_NOTIFICATION_RATIONALE, false);
    }

    public static void setUserDeclinedNotificationPermissionRationale() {
        prefs().edit().putBoolean(DECLINED_NOTIFICATION_RATIONALE, true).apply();
    }

    /**
     * Whether the start page has shown its first-start steps (instructions, title picker).
     */
    public static boolean hasShownLaunchFlow() {
        return prefs().getBoolean(LAUNCH_FLOW_SHOWN, false);
    }

    public static void setLaunchFlowShown() {
        prefs().edit().putBoolean(LAUNCH_FLOW_SHOWN, true).apply();
    }

    public static boolean isSharingEnabled() {
        return prefs().getBoolean(SHARING_ENABLED, false);
    }

    public static void setSharingEnabled(boolean sharingEnabled) {
        prefs().edit().putBoolean(SHARING_ENABLED, sharingEnabled).apply();
    }

    public static void setDownloadedTitles(int downloadedTitles) {
        prefs().edit().putInt(DOWNLOADED_TITLES, downloadedTitles).apply();
    }

    /**
     * The token the backend gave the logged-in user; empty when no one is logged in.
     */
    public static String getPrenlyToken() {
        return prefs().getString(PRENLY_TOKEN, "");
    }

    public static void setPrenlyToken(String token) {
        prefs().edit().putString(PRENLY_TOKEN, token).apply();
    }

    /**
     * Notes the last push message that arrived, e.g. "Notification 1700000000".
     */
    public static void setPushReceived(String pushReceived) {
        prefs().edit().putString(PUSH_RECEIVED, pushReceived).apply();
    }
}
