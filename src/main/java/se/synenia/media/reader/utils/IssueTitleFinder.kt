package se.synenia.media.reader.utils

import se.synenia.media.reader.database.TitleCache
import se.synenia.prenly.domain.model.Issue
import se.synenia.prenly.domain.model.Title

object IssueTitleFinder {

    /**
     * The cached title of the issue, or one made from what the issue tells of its title.
     */
    @JvmStatic
    fun getTitleForIssue(issue: Issue): Title =
        TitleCache.getTitles()[issue.titleId] ?: Title(issue.titleId, issue.titleName)
}
