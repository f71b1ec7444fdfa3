package se.synenia.media.reader.forcelogin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import se.synenia.media.reader.ui.theme.PrenlyTheme

/**
 * The screen that asks the user to log in before the app may be used; Back does not leave it.
 */
class ForceLoginActivity : AppCompatActivity() {

    private val viewModel: ForceLoginViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { PrenlyTheme { ForceLoginScreen(viewModel) } }
    }

    fun userLoggedIn() {
        finish()
    }

    companion object {
        fun intent(context: Context): Intent =
            Intent(context, ForceLoginActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP)
    }
}
