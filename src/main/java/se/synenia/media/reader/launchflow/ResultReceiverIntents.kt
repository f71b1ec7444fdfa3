/*
 * Puts a ResultReceiver into an Intent under one private extra key and reads it back from there.
 */
@file:JvmName("ResultReceiverIntents")

package se.synenia.media.reader.launchflow

import android.content.Intent
import android.os.ResultReceiver
import androidx.core.content.IntentCompat

private const val EXTRA_RESULT_RECEIVER = "prenly.extra.RESULT_RECEIVER"

/**
 * The receiver the started activity answers through.
 */
fun Intent.attachResultReceiver(receiver: ResultReceiver): Intent = putExtra(EXTRA_RESULT_RECEIVER, receiver)

/**
 * Returns null when no receiver was attached under that key.
 */
fun Intent.getResultReceiver(): ResultReceiver? =
    IntentCompat.getParcelableExtra(this, EXTRA_RESULT_RECEIVER, ResultReceiver::class.java)
