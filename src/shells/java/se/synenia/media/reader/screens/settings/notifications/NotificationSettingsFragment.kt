// Shell: stands in for the staged src/main/java file at this path until that file compiles.
package se.synenia.media.reader.screens.settings.notifications

import androidx.fragment.app.Fragment

class NotificationSettingsFragment : Fragment() {
    var callback: Callback? = null

    fun interface Callback {
        fun onClose()
    }

    companion object {
        @JvmStatic
        fun newInstance(initialView: Boolean) = NotificationSettingsFragment()
    }
}
