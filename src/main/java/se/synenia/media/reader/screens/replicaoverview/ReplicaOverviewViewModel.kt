package se.synenia.media.reader.screens.replicaoverview

import androidx.lifecycle.ViewModel

/**
 * The state of the issue overview.
 */
class ReplicaOverviewViewModel(
    private val dependency1: Any,
    private val dependency2: Any,
) : ViewModel()
