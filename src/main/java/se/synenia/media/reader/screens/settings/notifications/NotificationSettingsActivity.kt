/*
 * Hosts the notification settings fragment and plays a slide animation when it closes. buildIntent
 * stores the initialView flag as an extra. onCreate reads the flag back and passes it to
 * NotificationSettingsFragment.newInstance, but only when the container holds no fragment yet.
 */
package se.synenia.media.reader.screens.settings.notifications

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.commit
import se.synenia.media.reader.R
import se.synenia.media.reader.databinding.ActivityNotificationSettingsBinding

class NotificationSettingsActivity : AppCompatActivity(R.layout.activity_notification_settings) {

    override fun finish() {
        // The transition is set after super.finish() so that it applies to this closing. API 34
        // and later use overrideActivityTransition, and older versions use the deprecated call.
        super.finish()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, R.anim.slide_in_left, R.anim.slide_out_right)
        } else {
            @Suppress("DEPRECATION")
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding is inflated only to read the container id, which matches the layout that the
        // constructor already set as the content.
        val binding = ActivityNotificationSettingsBinding.inflate(layoutInflater)

        // After recreation the fragment manager restores the fragment itself. Adding another one
        // here would stack a second copy in the container.
        if (supportFragmentManager.findFragmentById(binding.container.id) == null) {
            supportFragmentManager.commit {
                add(
                    binding.container.id,
                    NotificationSettingsFragment.newInstance(intent.getBooleanExtra(EXTRA_INITIAL_VIEW, false))
                )
            }
        }
    }


    companion object {
        private const val EXTRA_INITIAL_VIEW = "inital_view"

        /**
         * Both this default and getBooleanExtra's default are false, so an intent without the
         * extra opens the normal view.
         */
        fun buildIntent(context: Context, initialView: Boolean = false): Intent {
            return Intent(context, NotificationSettingsActivity::class.java)
                .putExtra(EXTRA_INITIAL_VIEW, initialView)
        }
    }

}
