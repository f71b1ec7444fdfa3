/*
 * The destinations the start page can be asked to open: a tab, a custom tab with an optional link,
 * a parsed screen, or a replica issue page.
 */
package se.synenia.media.reader.screens.startpage

import android.net.Uri
import se.synenia.media.reader.replica.ReplicaSearchBoxes
import se.synenia.media.reader.replica.screens.state.ReplicaSubDestination
import se.synenia.prenly.domain.model.Issue
import se.synenia.prenly.domain.model.IssueIdentifier
import se.synenia.prenly.domain.model.ScreenDestination

/**
 * Where the start page goes when it is opened with a destination.
 */
sealed class StartPageDestination {
    /**
     * index is a position in the start page's list of tab pages.
     */
    data class Tab(val index: Int) : StartPageDestination()

    data class CustomTab(val index: Int, val link: Uri?) : StartPageDestination()

    data class Screen(val destination: ScreenDestination) : StartPageDestination()

    /**
     * Opens pageNr of part partId in the issue, with optional search boxes and an optional
     * sub-destination.
     */
    data class Replica(
        val contextIssueIdentifier: IssueIdentifier,
        val issue: Issue,
        val partId: Int,
        val pageNr: Int,
        val searchBoxes: ReplicaSearchBoxes?,
        val replicaDestination: ReplicaSubDestination?,
    ) : StartPageDestination()
}
