package se.synenia.media.reader.forcelogin

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container
import se.synenia.media.reader.net.authorization.AuthorityFactory
import se.synenia.media.reader.usermanager.UserManager

/**
 * The forced login screen: its buttons' actions, and the end of the screen once someone is
 * logged in.
 */
class ForceLoginViewModel(
    private val authorityFactory: AuthorityFactory,
    private val userManager: UserManager,
) : ViewModel(), ContainerHost<ForceLoginState, ForceLoginSideEffect> {

    override val container = container<ForceLoginState, ForceLoginSideEffect>(ForceLoginState()) {
        userManager.loggedIn.first { it }
        postSideEffect(ForceLoginSideEffect.Finish)
    }

    val state: StateFlow<ForceLoginState>
        get() = container.stateFlow

    /**
     * The login runs on the calling (main) thread, as the authority shows its screens.
     */
    fun onAction(action: ForceLoginScreenAction) {
        if (action == ForceLoginScreenAction.LoginButtonClicked) authorityFactory.getAuthority().login()
        intent {
            postSideEffect(when (action) {
                ForceLoginScreenAction.LoginButtonClicked -> ForceLoginSideEffect.RunAuthFlow
                is ForceLoginScreenAction.CreateAccountButtonClicked -> ForceLoginSideEffect.OpenExternalUrl(action.link)
                ForceLoginScreenAction.ExplanationButtonClicked -> ForceLoginSideEffect.ShowExplanationDialog
                ForceLoginScreenAction.IntegritySettingsButtonClicked -> ForceLoginSideEffect.OpenCMP
            })
        }
    }
}
