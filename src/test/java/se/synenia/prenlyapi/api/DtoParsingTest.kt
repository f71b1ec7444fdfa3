/*
 * Parses API transfer objects with the shared object mapper of RestApiFactory and checks that
 * fields absent from the JSON keep their defaults, unknown keys are skipped, and null nested
 * objects fall back to defaults both before and after mapping to domain models.
 */
package se.synenia.prenlyapi.api

import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import se.synenia.prenlyapi.api.model.ArchiveSearchResultTO
import se.synenia.prenlyapi.api.model.AvailableTitlesTO
import se.synenia.prenlyapi.api.model.IssueMetaDataTO
import se.synenia.prenlyapi.api.model.IssueTO
import se.synenia.prenlyapi.api.model.toDomain
import se.synenia.prenlyapi.api.model.toIssueInfo

class DtoParsingTest {

    private val mapper = RestApiFactory.objectMapper

    @Test
    fun absentFieldsKeepTheirDefaults() {
        // The "unknown" key must not fail parsing; titleId, insertIssues and parts are absent, so
        // they hold -1, null and an empty list, and the -1 carries into the mapped identifier.
        val issue = mapper.readValue("""{"uid": "a-1", "name": "A", "publication_date": "2024-05-20",
            "last_modified": "2024-05-20T06:00:00.000Z", "thumbnail": {"id": "t-1", "size": 3}, "unknown": 1}""", IssueTO::class.java)
        assertEquals(-1, issue.titleId)
        assertNull(issue.insertIssues)
        assertTrue(issue.parts.isEmpty())
        assertEquals(LocalDate(2024, 5, 20), issue.toIssueInfo().publicationDate)
        assertEquals(-1, issue.toIssueInfo().identifier.titleId)
        assertEquals("t-1", issue.toIssueInfo().thumbnail.id)

        // sharing is null in the JSON, yet its flag reads false without throwing, so null gives
        // way to a default object.
        val title = mapper.readValue("""{"uid": 7, "name": "T", "sharing": null}""", AvailableTitlesTO::class.java)
        assertTrue(title.isEnabledInTitlePages)
        assertFalse(title.sharing.spreadSharingEnabled)
        assertFalse(title.toDomain().isSpreadSharingAllowed)
        val sharing = mapper.readValue("""{"uid": 7, "enabled_in_title_pages": false,
            "sharing": {"spread_sharing_enabled": true}}""", AvailableTitlesTO::class.java)
        assertFalse(sharing.isEnabledInTitlePages)
        assertTrue(sharing.isSpreadSharingAllowed)

        // Lists missing from the JSON parse as empty, not null.
        assertTrue(mapper.readValue("""{"total_count": 0}""", ArchiveSearchResultTO::class.java).searchResults.isEmpty())
        assertTrue(mapper.readValue("""{"issue_uid": "a-1"}""", IssueMetaDataTO::class.java).teasers.isEmpty())
    }
}
