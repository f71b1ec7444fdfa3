/*
 * Hosts the forced-upgrade Compose screen in its own activity, with a Koin context around the
 * composition, and ends the activity when the screen reports that it is finished. buildIntent
 * starts it as the only activity of a fresh task. initLazyValue gets the activity's ThemeViewModel
 * from Koin.
 */
package se.synenia.media.reader.screens.forceupgrade

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import org.koin.androidx.compose.KoinAndroidContext
import org.koin.androidx.viewmodel.ext.android.getViewModel
import se.synenia.media.reader.ui.ThemeViewModel

class ForceUpgradeActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            KoinAndroidContext {
                ForceUpgradeScreen(onFinished = { finish() })
            }
        }
    }

    companion object {
        /**
         * The theme model of the forced-upgrade screen, resolved by Koin for this activity.
         */
        @JvmStatic
        fun initLazyValue(activity: ForceUpgradeActivity): ThemeViewModel = activity.getViewModel()

        @JvmStatic
        fun buildIntent(context: Context): Intent {
            // CLEAR_TASK needs NEW_TASK alongside it; together they remove every activity already
            // in the task, so Back cannot return to them.
            return Intent(context, ForceUpgradeActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        }
    }
}
