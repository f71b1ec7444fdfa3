/*
 * Checks two query value types: whether a search has query text, and how equality and getId follow
 * from the titles, the text and the date range.
 */
package se.synenia.media.reader.issuemanager.query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.joda.time.LocalDate;
import org.junit.Test;

public class SearchQueryTest {
    /**
     * Shared dates, so each assertion varies only the field it tests.
     */
    private static final LocalDate FROM = new LocalDate(2024, 1, 1);
    private static final LocalDate TO = new LocalDate(2024, 2, 1);

    @Test
    public void queryTextRulesAndIdentity() {
        assertFalse(new SearchQuery(List.of(1), null, FROM, TO).hasQueryText());
        assertFalse(new SearchQuery(List.of(1), "", FROM, TO).hasQueryText());
        assertTrue(new SearchQuery(List.of(1), "news", FROM, TO).hasQueryText());
        assertNotEquals(new SearchQuery(List.of(1), null, FROM, TO), new SearchQuery(List.of(1), "", FROM, TO));

        SearchQuery one = new SearchQuery(List.of(1, 2), "news", FROM, TO);
        SearchQuery same = new SearchQuery(List.of(1, 2), "news", FROM, TO);
        // Equal fields give equal queries and the same id.
        assertEquals(one, same);
        assertEquals(one.getId(), same.getId());
        // The title list is part of identity: titles 1 and 2 differ from title 1 alone.
        assertNotEquals(one, new SearchQuery(List.of(1), "news", FROM, TO));
    }

    @Test
    public void issueQueryIdentity() {
        IssueQuery one = new IssueQuery(List.of(3), FROM, TO);
        assertEquals(one, new IssueQuery(List.of(3), FROM, TO));
        assertEquals(one.getId(), new IssueQuery(List.of(3), FROM, TO).getId());
        // A missing end date makes a different query from one with a set date.
        assertNotEquals(one, new IssueQuery(List.of(3), FROM, null));
    }
}
