/*
 * Lets the user choose how many days a downloaded issue is kept. One radio button is built for
 * each value in R.array.automatic_delete_days, and -1 is labelled off. The button matching the
 * saved preference starts checked, and clicking a button saves its value at once.
 */
package se.synenia.media.reader.screens.settings.automaticdelete

import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatActivity
import se.synenia.media.reader.R
import se.synenia.media.reader.utils.Preferences

/**
 * How many days a downloaded issue is kept before DeleteOldIssuesJob deletes it, or never.
 */
class AutomaticDeleteActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.settings_automatic_delete)
        val choices = RadioGroup(this)
        resources.getIntArray(R.array.automatic_delete_days).forEach { days ->
            choices.addView(RadioButton(this).apply {
                // RadioGroup needs distinct ids on its buttons to keep only one checked.
                id = View.generateViewId()
                text = if (days == -1) getString(R.string.automatic_delete_off) else getString(R.string.automatic_delete_after_days, days)
                // If the saved value is not in the array, no button starts checked.
                isChecked = days == Preferences.getAutoDeleteDays()
                setOnClickListener { Preferences.setAutoDeleteDays(days) }
            })
        }
        setContentView(choices)
    }
}
