/*
 * Implements a coroutine flow collector over an Orbit syntax handle, so an intent can collect a
 * stream of issue identifiers. Each identifier is resolved through the current state before
 * anything is logged or sent.
 */
package se.synenia.media.reader.replica.screens.state

import kotlinx.coroutines.flow.FlowCollector

import org.orbitmvi.orbit.annotation.OrbitExperimental
import org.orbitmvi.orbit.syntax.Syntax

import se.synenia.media.reader.reporting.Analytics
import se.synenia.prenly.domain.model.IssueIdentifier

import timber.log.Timber

// Sends the publication open event for each emitted issue while the screen is loaded.
@OptIn(OrbitExperimental::class)
internal class PublicationOpenCollector(
    private val syntax: Syntax<ReplicaScreenState, ReplicaScreenSideEffect>,
) : FlowCollector<IssueIdentifier> {
    override suspend fun emit(
        value: IssueIdentifier,
    ) {
        syntax.runOn<ReplicaScreenState.Loaded> {
            // Identifiers with no publication data in the loaded state are skipped without logging
            // or reporting.
            state.getPublicationData(value)?.let { data ->
                Timber.v("Publication open: ${data.issue.identifier}")
                Analytics.sendPublicationOpen(data.issue)
            }
        }
    }
}
