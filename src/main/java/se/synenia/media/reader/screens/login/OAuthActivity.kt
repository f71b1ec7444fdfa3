package se.synenia.media.reader.screens.login

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AppCompatActivity
import se.synenia.media.reader.net.authorization.AuthorityFactory

/**
 * Opens the login page (the intent's data) in the browser and waits for the page to send the user
 * back (OAuthAuthority.redirectUri) with a code, which the authority exchanges for the user's
 * token. Coming back without a code cancels; the result is an error code otherwise: 100 general,
 * 101 no browser.
 */
class OAuthActivity : AppCompatActivity() {

    private var resumed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) return
        try {
            startActivity(Intent(Intent.ACTION_VIEW, intent.data))
        } catch (e: ActivityNotFoundException) {
            finishWith(ERROR_NO_BROWSER)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val redirect = intent.data
        val code = redirect?.getQueryParameter("code") ?: return finishWith(ERROR_GENERAL)
        AuthorityFactory.getAuthority().handleLoginCodeFromRedirect(code, redirect.getQueryParameter("club_name"))
        finishWith(Activity.RESULT_OK)
    }

    override fun onResume() {
        super.onResume()
        if (resumed && !isFinishing) finishWith(Activity.RESULT_CANCELED)
        resumed = true
    }

    private fun finishWith(resultCode: Int) {
        setResult(resultCode)
        finish()
    }

    class LoginContract : ActivityResultContract<Uri, LoginResult>() {
        override fun createIntent(context: Context, input: Uri) = Intent(context, OAuthActivity::class.java).setData(input)

        override fun parseResult(resultCode: Int, intent: Intent?): LoginResult =
            if (resultCode == Activity.RESULT_OK) LoginResult.Success else LoginResult.Error(resultCode)
    }

    sealed class LoginResult {
        data object Success : LoginResult()

        data class Error(val errorCode: Int) : LoginResult()
    }

    companion object {
        const val ERROR_GENERAL = 100
        const val ERROR_NO_BROWSER = 101
    }
}
