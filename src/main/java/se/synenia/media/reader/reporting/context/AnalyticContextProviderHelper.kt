/*
 * Builds per-issue context names from a fixed prefix plus the issue identifier's string form, so
 * the provider is asked for distinct contexts for each issue.
 */
@file:JvmName("AnalyticContextProviderHelper")

package se.synenia.media.reader.reporting.context

import se.synenia.prenly.domain.model.IssueIdentifier

fun AnalyticContextProvider.getArticleCurrentPageContext(issueIdentifier: IssueIdentifier): AnalyticContext {
    return this.get("article_current_page@$issueIdentifier")
}

fun AnalyticContextProvider.getReplicaCurrentPageContext(issueIdentifier: IssueIdentifier): AnalyticContext {
    return this.get("replica_current_page@$issueIdentifier")
}
