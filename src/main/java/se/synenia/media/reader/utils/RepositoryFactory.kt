package se.synenia.media.reader.utils

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import se.synenia.prenly.domain.model.Repository

/**
 * Gives the app's one repository, built on the REST API and the legacy RPC client.
 */
object RepositoryFactory : KoinComponent {

    private val repository: Repository by lazy { PrenlyRepository(inject(), inject()) }

    @JvmStatic
    fun obtainRepo(): Repository = repository
}
