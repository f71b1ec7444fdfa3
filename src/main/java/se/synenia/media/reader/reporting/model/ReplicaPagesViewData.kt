/*
 * Identifies viewed pages of an issue for time tracking, stamped with elapsed realtime unless
 * given.
 */
package se.synenia.media.reader.reporting.model

import android.os.SystemClock
import se.synenia.media.reader.replica.screens.state.ReplicaScreenMode
import se.synenia.prenly.domain.model.Issue
import se.synenia.prenly.domain.model.ReplicaPage

/**
 * The viewing of pages of a publication in one screen mode.
 */
data class ReplicaPagesViewData(
    val publication: Issue,
    val pages: List<ReplicaPage>,
    val screenMode: ReplicaScreenMode,
    override val timestampMillis: Long = SystemClock.elapsedRealtime(),
) : TimeTrackingData {
    /**
     * The screen mode is left out of the key, so the same pages in page and spread mode get one
     * key.
     */
    override val key: String get() = "replica_pages@${publication.identifier}:${pages.map { it.id }}"
}
