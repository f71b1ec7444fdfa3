package unnamed

import se.synenia.prenlyapi.api.model.ContextTokenStorageProvider

/**
 * Keeps the context token of the repository's REST API.
 */
class RepositoryContextTokenStorage : ContextTokenStorageProvider {

    @Volatile
    private var contextToken: String? = null

    override fun getContextToken(): String? = contextToken

    override fun setContextToken(contextToken: String?) {
        this.contextToken = contextToken
    }
}
