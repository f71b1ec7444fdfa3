/*
 * Declares one request for titles, keyed by the id of the title the user prefers, whose result
 * comes wrapped in a DataResult.
 */
package se.synenia.media.reader.titlemanager.api

import se.synenia.prenly.domain.model.Title
import se.synenia.prenly.domain.model.net.DataResult

/**
 * The backend calls about titles.
 */
interface TitleApi {
    fun requestTitles(userPreferredTitleId: Int): DataResult<List<Title>>
}
