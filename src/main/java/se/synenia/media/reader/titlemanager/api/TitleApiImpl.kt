/*
 * Passes each title request straight to the repository and adds no mapping or caching of its own.
 */
package se.synenia.media.reader.titlemanager.api

import se.synenia.prenly.domain.model.Repository

/**
 * The backend calls about titles.
 */
class TitleApiImpl(private val repository: Repository) : TitleApi {
    override fun requestTitles(userPreferredTitleId: Int) = repository.requestTitles(userPreferredTitleId)
}
