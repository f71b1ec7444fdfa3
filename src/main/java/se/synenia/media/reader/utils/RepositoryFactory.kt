package se.synenia.media.reader.utils

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import se.synenia.prenly.domain.model.Repository

/**
 * Gives the app's repository, built on the REST API and the legacy RPC client of the Koin graph
 * that runs now (a graph started again, as each test does, gets its own).
 */
object RepositoryFactory : KoinComponent {

    @JvmStatic
    fun obtainRepo(): Repository = PrenlyRepository(inject(), inject())
}
