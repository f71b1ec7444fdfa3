package se.synenia.media.reader.billing.model

import se.synenia.prenly.domain.model.IssueIdentifier

/**
 * The issue a purchase the backend accepted gave access to.
 */
data class PurchaseResult(val issueIdentifier: IssueIdentifier)
