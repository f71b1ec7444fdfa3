package se.synenia.media.reader.screens.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AppCompatActivity

/**
 * Placeholder for the browser log-in (issue 16 brings it).
 */
class OAuthActivity : AppCompatActivity() {
    class LoginContract : ActivityResultContract<Uri, LoginResult>() {
        override fun createIntent(context: Context, input: Uri) = Intent(context, OAuthActivity::class.java).setData(input)

        override fun parseResult(resultCode: Int, intent: Intent?): LoginResult =
            if (resultCode == Activity.RESULT_OK) LoginResult.Success else LoginResult.Error(resultCode)
    }

    sealed class LoginResult {
        data object Success : LoginResult()

        data class Error(val errorCode: Int) : LoginResult()
    }
}
