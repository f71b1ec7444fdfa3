// Shell: stands in for the staged src/main/java file at this path until that file compiles.
package se.synenia.media.reader.screens.settings.notifications

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

class NotificationSettingsActivity : AppCompatActivity() {
    companion object {
        fun buildIntent(context: Context, initialView: Boolean = false) = Intent(context, NotificationSettingsActivity::class.java)
    }
}
