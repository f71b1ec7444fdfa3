/*
 * Shows a themed loading spinner while it keeps requesting an immediate upgrade from the app
 * upgrade manager, and calls onFinished once that flow ends. ForceUpgradeScreen collects the theme
 * config from ThemeViewModel, starts the upgrade loop and renders Content. Cancelled and Failed
 * results repeat the request. NotAvailable shows a warning, tries to open the store listing and
 * then finishes. An upgraded flag kept in composition state stops further attempts.
 */
package se.synenia.media.reader.screens.forceupgrade

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.isActive
import org.koin.compose.viewmodel.koinViewModel
import se.synenia.media.reader.app.upgrade.AppUpgradeManager
import se.synenia.media.reader.app.upgrade.rememberAppUpgradeManager
import se.synenia.media.reader.app.upgrade.requireImmediateUpgrade
import se.synenia.media.reader.base.R
import se.synenia.media.reader.ui.ThemeViewModel
import se.synenia.media.reader.ui.preview.DevicesPreview
import se.synenia.media.reader.ui.theme.PrenlyTheme
import se.synenia.prenly.domain.model.color.ThemeConfig

@Composable
fun ForceUpgradeScreen(
    model: ThemeViewModel = koinViewModel(),
    onFinished: () -> Unit = {}
) {
    val themeConfig by model.themeConfig.collectAsState()
    RegisterImmediateUpgrade(onFinished)

    Content(config = themeConfig)
}

@Composable
private fun RegisterImmediateUpgrade(onFinished: () -> Unit = {}) {
    // remember keeps the flag across recompositions. Once it is true, the next recomposition skips
    // the manager and the effect and calls onFinished from the else branch.
    var upgraded: Boolean by remember { mutableStateOf(false) }
    if (!upgraded) {
        val context = LocalContext.current
        val appUpgradeManager = rememberAppUpgradeManager()
        // The effect is keyed on the remembered manager, so it restarts only for a new instance.
        // It is cancelled when this branch leaves composition.
        LaunchedEffect(appUpgradeManager) {
            // isActive ends the loop when the effect is cancelled. The flag ends it after Upgraded
            // or NotAvailable.
            while (isActive && !upgraded) {
                when (appUpgradeManager.requireImmediateUpgrade()) {
                    AppUpgradeManager.Result.Upgraded -> {
                        onFinished()
                        upgraded = true
                    }
                    // These results leave the flag false, so the next request is made as soon as
                    // this one returns, with no delay in between.
                    AppUpgradeManager.Result.Cancelled,
                    AppUpgradeManager.Result.Failed -> {} // Waiting ...
                    // Warn once and leave the upgrade to the store
                    AppUpgradeManager.Result.NotAvailable -> {
                        Toast.makeText(context, R.string.force_update_warn_msg, Toast.LENGTH_SHORT).show()
                        // If available try with PlayStore
                        try {
                            // setPackage limits the view intent to the Play Store app. If that app
                            // is missing, the ActivityNotFoundException is caught and the flow
                            // still finishes.
                            context.startActivity(
                                Intent(Intent.ACTION_VIEW)
                                    .setData(Uri.parse("https://play.google.com/store/apps/details?id=${context.packageName}"))
                                    .setPackage("com.android.vending")
                            )
                        } catch (_: ActivityNotFoundException) {
                            // No store app to handle the link
                        }
                        // This is reached whether or not the store opened.
                        onFinished()
                        upgraded = true
                    }
                }
            }
        }
    } else {
        onFinished()
    }
}

@Composable
private fun Content(config: ThemeConfig = ThemeConfig()) {
    PrenlyTheme(config) {
        Scaffold {
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier
                    .padding(it)
                    .fillMaxSize()
            ) {
                CircularProgressIndicator()
            }
        }
    }
}

@DevicesPreview
@Composable
private fun ForceUpdateScreenPreview() {
    // Uses the default ThemeConfig, since no view model is available in a preview.
    Content()
}
