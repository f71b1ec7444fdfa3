package unnamed

import androidx.datastore.preferences.core.MutablePreferences

/**
 * An edit of preferences that follows the change of one key (EditPreferenceSuspend).
 */
fun interface PreferenceEditor {

    fun edit(preferences: MutablePreferences)

    companion object {
        @JvmStatic
        fun applyEdit(editor: PreferenceEditor, preferences: MutablePreferences) = editor.edit(preferences)
    }
}
