/*
 * Launches StartPageActivity as the root of a fresh task, clearing the task's earlier activities.
 */
package se.synenia.media.reader.launchflow.steps

import android.content.Context
import android.content.Intent
import se.synenia.media.reader.activity.StartPageActivity

/**
 * Opens the start page in place of the splash.
 */
class ShowStartPageStep(private val context: Context) : Step() {

    override suspend fun execute() {
        // NEW_TASK lets a non-activity context start it; the call returns without waiting.
        context.startActivity(
            Intent(context, StartPageActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
    }
}
