package se.synenia.media.reader.job

import org.koin.java.KoinJavaComponent
import se.synenia.media.reader.usermanager.UserManager
import se.synenia.media.reader.utils.Preferences
import se.synenia.media.reader.utils.RepositoryFactory
import se.synenia.prenly.domain.model.HttpError
import se.synenia.prenlyapi.api.PrenlyRestApiImpl

/**
 * Checks with the backend that the user's token is still valid. A token it refuses has expired:
 * the session ends here too, which UserManager tells.
 */
class UserTokenValidJob : Job() {

    override fun onRun(): Boolean {
        if (!UserManager.isLoggedIn) return true
        try {
            KoinJavaComponent.get<PrenlyRestApiImpl>(PrenlyRestApiImpl::class.java).authenticateToken().blockingFirst()
        } catch (e: Exception) {
            if ((HttpError.from(e) as? HttpError.Status)?.code != 401) throw e
            Preferences.setPrenlyToken("")
            RepositoryFactory.obtainRepo().clearContextTokenData()
            UserManager.handleUserTokenChanged()
        }
        return true
    }
}
