package se.synenia.media.reader.net.authorization

import org.koin.java.KoinJavaComponent
import unnamed.AppConfigProvider

/**
 * Gives the authority that logs the user in: through the browser when the app configuration
 * names a login page ("login_url"), else with a user name and password checked by the backend.
 */
object AuthorityFactory {

    private var authority: BaseAuthority? = null

    @JvmStatic
    fun getAuthority(): BaseAuthority {
        val loginUrl = KoinJavaComponent.get<AppConfigProvider>(AppConfigProvider::class.java)
            .appConfiguration.value?.settings?.get("login_url") as? String
        val current = authority
        if (loginUrl == null && current is PrenlyAuthority) return current
        if (loginUrl != null && current is OAuthAuthority && current.loginUrl == loginUrl) return current
        return (if (loginUrl == null) PrenlyAuthority(null) else OAuthAuthority(loginUrl)).also { authority = it }
    }
}
