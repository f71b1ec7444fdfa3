package unnamed

import android.content.Context

/**
 * The app's settings.
 */
class AppPreferences(private val context: Context) {

    private val preferences get() = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE)

    /**
     * The name of the voice that speech uses; null for the engine's default.
     */
    var ttsVoice: String?
        get() = preferences.getString("tts_voice", null)
        set(value) = preferences.edit().putString("tts_voice", value).apply()
}
