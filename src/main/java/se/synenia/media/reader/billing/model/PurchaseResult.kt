package se.synenia.media.reader.billing.model

import se.synenia.prenly.domain.model.IssueIdentifier

/**
 * Placeholder: the issue a purchase gave access to (issue 16 brings it).
 */
data class PurchaseResult(val issueIdentifier: IssueIdentifier)
