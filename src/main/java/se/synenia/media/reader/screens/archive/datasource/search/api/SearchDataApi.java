/*
 * Abstracts fetching one page of search results for a query by offset and page size, and reports
 * failures by throwing.
 */
package se.synenia.media.reader.screens.archive.datasource.search.api;

import se.synenia.media.reader.issuemanager.query.SearchQuery;

import unnamed.SearchResultPage;

public interface SearchDataApi {
    SearchResultPage loadResults(SearchQuery query, int offset, int pageSize) throws Throwable;
}
