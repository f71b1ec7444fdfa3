/*
 * Receives the issue, spread id and page number of a tapped overview entry.
 */
package se.synenia.media.reader.screens.replicaoverview.adapter.viewholder

import se.synenia.prenly.domain.model.IssueIdentifier

fun interface PageClickListener {
    fun onPageClicked(issueIdentifier: IssueIdentifier, spreadId: Long, pageNumber: Int)
}
