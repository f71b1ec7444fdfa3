package se.synenia.media.reader.base.generic.extension

import android.content.Context
import kotlin.time.Duration
import se.synenia.media.reader.R

/**
 * The duration in whole minutes, then seconds unless left out: "25 min 20 s", or with isShort
 * false "25 minutes 20 seconds".
 */
fun Duration.formatDuration(context: Context, isShort: Boolean = true, includeSeconds: Boolean = true): String =
    toComponents { minutes, seconds, _ ->
        val minutesText = context.getString(if (isShort) R.string.duration_minutes_short else R.string.duration_minutes, minutes)
        if (includeSeconds) {
            minutesText + " " + context.getString(if (isShort) R.string.duration_seconds_short else R.string.duration_seconds, seconds)
        } else {
            minutesText
        }
    }
