package se.synenia.media.reader.replica.screens.state

import android.content.Context
import android.content.res.Configuration

/**
 * Single pages or spreads.
 */
enum class ReplicaScreenMode { Page, Spread }

/**
 * Spreads in landscape, single pages otherwise.
 */
val Context.replicaScreenMode: ReplicaScreenMode
    get() = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        ReplicaScreenMode.Spread
    } else {
        ReplicaScreenMode.Page
    }
