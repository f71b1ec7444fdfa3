/*
 * Checks in one case how MyContentIssueInfoSorter.sortIssuesOnDownloadDate orders issues: undated
 * ones first, then by download date, newest first, with each issue's inserts placed right after
 * it.
 */
package se.synenia.media.reader.screens.mycontent

import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Test
import se.synenia.prenly.domain.model.IssueIdentifier
import se.synenia.prenly.domain.model.IssueInfo

class MyContentIssueInfoSorterTest {

    /**
     * Builds an IssueInfo under title 1, using id as both identifier and name. Inserts become bare
     * child IssueInfos with those ids, and downloadedDate is set after construction.
     */
    private fun info(id: String, downloaded: DateTime?, inserts: List<String>? = null) =
        IssueInfo(IssueIdentifier(1, id), id, null, null, inserts?.map { IssueInfo(IssueIdentifier(1, it), "", null, null, null) })
            .apply { downloadedDate = downloaded }

    @Test
    fun newestDownloadFirstUndatedBeforeAllAndAnIssueBeforeItsInsertsInTheirOrder() {
        val day = DateTime(2024, 5, 20, 8, 0)
        val list = mutableListOf(
            info("old", day.minusDays(3)),
            info("second-insert", day),
            info("undated", null),
            info("first-insert", day),
            info("undated-too", null),
            info("issue", day, inserts = listOf("first-insert", "second-insert")),
            info("newest", day.plusHours(1)),
        )
        // Undated issues keep their input order. The inserts share the issue's date and come
        // before it in the input, yet they end up after it, in the order of its insert list. The
        // expected result shows the inserts placed by their parent, not by their own date.
        assertEquals(listOf("undated", "undated-too", "newest", "issue", "first-insert", "second-insert", "old"),
            MyContentIssueInfoSorter.sortIssuesOnDownloadDate(list).map { it.id })
    }
}
