@file:JvmName("AnalyticContextProviderHelper")

package se.synenia.media.reader.reporting.context

import se.synenia.prenly.domain.model.IssueIdentifier

/**
 * The issue is part of the key, so each issue gets its own article context.
 */
fun AnalyticContextProvider.getArticleCurrentPageContext(issueId: IssueIdentifier): AnalyticContext {
    return this.get("article_current_page@$issueId")
}

fun AnalyticContextProvider.getReplicaCurrentPageContext(issueId: IssueIdentifier): AnalyticContext {
    return this.get("replica_current_page@$issueId")
}
