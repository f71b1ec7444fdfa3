/*
 * Builds the Compose screen that asks the user to log in before going on, and turns the view
 * model's side effects into Android actions. ForceLoginScreen collects the view model's state and
 * side-effect flow, hands the state to Content, and sends each ForceLoginScreenAction from a
 * button click back to the view model. Content lays out a logo area, a heading, a scrollable
 * description, a login button, optional create-account and explanation buttons, and a
 * consent-settings button, with colors taken from the state. Texts are looked up by key in
 * CustomContentCollectionUtil and remembered per key, with string resources or empty strings as
 * alternatives. handleSideEffect acts on each collected effect only when the screen's context has
 * the activity type that effect needs.
 */
package se.synenia.media.reader.forcelogin

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.util.TypedValue

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity

import kotlinx.coroutines.launch

import se.synenia.media.reader.R
import se.synenia.media.reader.consentmanagement.ConsentManagementModuleHolder
import se.synenia.media.reader.ui.theme.PrenlyTheme
import se.synenia.media.reader.ui.util.BackgroundImage
import se.synenia.media.reader.ui.view.PrenlyButton
import se.synenia.media.reader.utils.CustomContentCollectionUtil
import se.synenia.media.reader.utils.PrenlyDialogBuilder

import timber.log.Timber
import unnamed.ActionLambda
import unnamed.DispatchLambda

/**
 * Wraps the screen in a scaffold colored from state and layers the background image under the
 * content, resolving every color with the same context.
 */
@Composable
internal fun Content(
    state: ForceLoginState,
    onAction: (ForceLoginScreenAction) -> Unit
) {
    val context = LocalContext.current
    val logo = logoPainter(context, R.drawable.logo_splash)
    var backHandlerEnabled by remember { mutableStateOf(true) }
    // Consumes back presses so the screen cannot be left without logging in
    BackHandler(enabled = backHandlerEnabled) {}
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        containerColor = state.backgroundColor.resolvedComposeColor(context)
    ) { innerPadding ->
        Box(modifier = Modifier.padding(innerPadding)) {
            // Drawn first inside the Box, so the content added after it paints on top.
            BackgroundImage(R.drawable.force_login_screen_background_image)
            ForceLoginContent(
                logoPainter = logo,
                context = context,
                state = state,
                onAction = onAction
            )
        }
    }
}

@Composable
private fun ForceLoginContent(
    logoPainter: Painter,
    context: Context,
    state: ForceLoginState,
    onAction: (ForceLoginScreenAction) -> Unit
) {
    Column(modifier = Modifier.fillMaxSize()) {
        // The logo box takes 40% of the available height and centres the logo, scaled to fit the
        // full width.
        Box(
            modifier = Modifier.fillMaxHeight(0.4f),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = logoPainter,
                contentDescription = "",
                modifier = Modifier.fillMaxWidth(),
                alignment = Alignment.Center,
                contentScale = ContentScale.Fit
            )
        }
        // Holds the texts and buttons below the logo, with 16 dp padding on every side.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .fillMaxHeight(0.6f)
        ) {
            // weight with fill = false lets this text block take at most the leftover space
            // without stretching to it, so the buttons below keep their room and a long
            // description scrolls instead of pushing them away.
            Column(
                modifier = Modifier.weight(1f, fill = false),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = resolveHeadingText(context),
                    color = state.headingTextColor.resolvedComposeColor(context),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleLarge
                )
                Spacer(modifier = Modifier.height(16.dp))
                // Scrolls vertically inside the bounded height, so a description longer than the
                // space can still be read.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight()
                        .verticalScroll(rememberScrollState())
                ) {
                    // An empty custom description shows as blank text, since the alternative value
                    // here is an empty string.
                    Text(
                        text = rememberCustomString(context, "text_force_login_description", ""),
                        modifier = Modifier.fillMaxWidth(),
                        color = state.descriptionTextColor.resolvedComposeColor(context),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyLarge
                    )
                }
            }
            Spacer(modifier = Modifier.height(20.dp))
            Column(
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A click sends LoginButtonClicked; the label lookup receives the base login
                // string resource id as its alternative.
                PrenlyButton(
                    onClick = { onAction(ForceLoginScreenAction.LoginButtonClicked) },
                    modifier = Modifier.fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = state.buttonBackgroundColor.resolvedComposeColor(context)
                    )
                ) {
                    Text(
                        text = rememberCustomString(
                            context,
                            "text_force_login_log_in_button",
                            se.synenia.media.reader.base.R.string.login
                        ),
                        color = state.buttonTextColor.resolvedComposeColor(context),
                        style = MaterialTheme.typography.titleMedium
                    )
                }
                // The create-account button is shown only for a non-blank link, and its click
                // carries that link in the action; for example, a link of "" hides the button.
                val createAccountLink = createAccountLink(context)
                if (createAccountLink.isNotBlank()) {
                    OutlinedButton(
                        onClick = {
                            onAction(ForceLoginScreenAction.CreateAccountButtonClicked(createAccountLink))
                        },
                        modifier = Modifier.fillMaxWidth(),
                        colors = ButtonDefaults.outlinedButtonColors(
                            containerColor = state.secondaryButtonBackgroundColor.resolvedComposeColor(context),
                            contentColor = state.secondaryButtonTextColor.resolvedComposeColor(context)
                        ),
                        border = BorderStroke(
                            1.dp,
                            SolidColor(state.secondaryButtonBorderColor.resolvedComposeColor(context))
                        )
                    ) {
                        Text(
                            text = rememberCustomString(
                                context,
                                "text_force_login_create_account",
                                se.synenia.media.reader.base.R.string.login_create_account
                            ),
                            style = MaterialTheme.typography.titleMedium
                        )
                    }
                }
            }
            // first is true only when all three explanation texts are set; second is the link
            // text, shown as the button label.
            val whyDoINeedToLogin = showWhyDoINeedToLogin(context)
            if (whyDoINeedToLogin.first) {
                TextButton(
                    onClick = { onAction(ForceLoginScreenAction.ExplanationButtonClicked) },
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Text(
                        text = whyDoINeedToLogin.second,
                        color = state.linkTextColor.resolvedComposeColor(context),
                        style = MaterialTheme.typography.titleMedium
                    )
                }
            }
            // The consent-settings button has no condition and uses the description text color.
            TextButton(
                onClick = { onAction(ForceLoginScreenAction.IntegritySettingsButtonClicked) },
                modifier = Modifier.fillMaxWidth()
            ) {
                Text(
                    text = stringResource(se.synenia.media.reader.base.R.string.settings_cmp),
                    color = state.descriptionTextColor.resolvedComposeColor(context),
                    style = MaterialTheme.typography.titleMedium
                )
            }
        }
    }
}

/**
 * Renders the screen with a default ForceLoginState.
 */
@Preview
@Composable
fun ForceLoginPreview() {
    PrenlyTheme {
        Content(state = ForceLoginState(), onAction = ActionLambda(22) as (ForceLoginScreenAction) -> Unit)
    }
}

@Composable
fun ForceLoginScreen(viewModel: ForceLoginViewModel) {
    val state by viewModel.state.collectAsState()
    val context = LocalContext.current
    // Keyed on the view model, so collection starts once per view model and is cancelled when the
    // screen leaves composition; the inner launch runs the collection as a child coroutine.
    LaunchedEffect(viewModel) {
        launch {
            viewModel.container.sideEffectFlow.collect(ForceLoginSideEffectCollector(context))
        }
    }
    // Actions from Content are dispatched to this view model.
    Content(
        state = state,
        onAction = DispatchLambda(viewModel, 23) as (ForceLoginScreenAction) -> Unit
    )
}

/**
 * A blank result means no create-account link is set, which hides the button.
 */
@Composable
private fun createAccountLink(context: Context): String {
    return rememberCustomString(context, "external_link_force_login_create_account", "")
}

/**
 * Builds a painter for the splash logo, after a remembered existence check on that drawable's id.
 */
@Composable
fun logoPainter(context: Context, resourceId: Int): Painter {
    val logoResourceId = R.drawable.logo_splash
    resourceExists(context, logoResourceId)
    return painterResource(logoResourceId)
}

/**
 * Returns null for a blank custom label; for example, "  " gives null, so the dialog gets no
 * custom positive button text.
 */
fun okButtonLabel(context: Context): String? {
    val label = CustomContentCollectionUtil.getString("text_force_login_why_button", "")
    return if (!label.isBlank()) label else null
}

/**
 * remember is keyed only on customStringKey, so the lookup runs once per key at each call site,
 * and a changed defaultValue does not refresh the result.
 */
@Composable
fun rememberCustomString(
    context: Context,
    customStringKey: String,
    defaultValue: String
): String {
    return remember(customStringKey) {
        CustomContentCollectionUtil.getString(customStringKey, defaultValue)
    }
}

/**
 * Caches the same way as the overload above; the context and resource id are handed to the util's
 * lookup together with the key.
 */
@Composable
fun rememberCustomString(
    context: Context,
    customStringKey: String,
    resId: Int
): String {
    return remember(customStringKey) {
        CustomContentCollectionUtil.getString(context, customStringKey, resId)
    }
}

/**
 * remember has no key, so the heading is computed once and kept while this call stays in
 * composition.
 */
@Composable
private fun resolveHeadingText(context: Context): String {
    return remember {
        val heading = CustomContentCollectionUtil.getString("text_force_login_heading", "")
        // With no custom heading, the resource heading is formatted with the app name; if
        // formatting throws, the resource is read without arguments.
        if (heading.isBlank()) {
            try {
                context.getString(
                    se.synenia.media.reader.base.R.string.force_login_heading_text,
                    context.getString(R.string.app_name)
                )
            } catch (e: Exception) {
                context.getString(se.synenia.media.reader.base.R.string.force_login_heading_text)
            }
        } else {
            heading
        }
    }
}

/**
 * resolveRefs = true follows references to the final value. A value still of TYPE_REFERENCE,
 * an unresolved reference, does not count. When the lookup throws, tv keeps type and data 0, so
 * the result is false.
 */
@Composable
private fun resourceExists(context: Context, resourceId: Int): Boolean {
    // Keyed on the id, so the resource lookup runs once per resource id.
    return remember(resourceId) {
        val tv = TypedValue()
        try {
            context.resources.getValue(resourceId, tv, true)
        } catch (e: Resources.NotFoundException) {
            // A missing resource leaves the value empty and counts as not existing
        }
        tv.type != TypedValue.TYPE_REFERENCE && tv.data > 0
    }
}

/**
 * Example: link "Why?", heading "Info" and description "" give (false, "Why?"), so the explanation
 * button is hidden.
 */
@Composable
private fun showWhyDoINeedToLogin(context: Context): Pair<Boolean, String> {
    val helpLink = rememberCustomString(context, "text_force_login_why_link", "")
    val helpLinkName = rememberCustomString(context, "text_force_login_why_heading", "")
    val helpLinkDescription = rememberCustomString(context, "text_force_login_why_description", "")
    return Pair(
        !helpLink.isBlank() &&
                !helpLinkName.isBlank() &&
                !helpLinkDescription.isBlank(),
        helpLink
    )
}

/**
 * Each branch acts only when the context has the type it needs. Otherwise the effect is ignored,
 * except that Finish logs a warning.
 */
internal fun handleSideEffect(context: Context, sideEffect: ForceLoginSideEffect) {
    // Runs for each side effect collected by ForceLoginSideEffectCollector.
    when (sideEffect) {
        ForceLoginSideEffect.Finish -> {
            // Finish reports the login to the hosting ForceLoginActivity through userLoggedIn.
            val activity = context as? ForceLoginActivity
            if (activity != null) {
                activity.userLoggedIn()
            } else {
                // Context is not a ForceLoginActivity
                Timber.w("", *arrayOf<Any>())
            }
        }
        // RunAuthFlow does nothing in this handler.
        ForceLoginSideEffect.RunAuthFlow -> Unit
        ForceLoginSideEffect.OpenCMP -> {
            // The consent dialog needs a FragmentActivity; any other context skips it.
            val fragmentActivity = context as? FragmentActivity
            if (fragmentActivity != null) {
                ConsentManagementModuleHolder.displayCmpSettingsDialog(fragmentActivity)
            }
        }
        ForceLoginSideEffect.ShowExplanationDialog -> {
            val activity = context as? Activity
            if (activity != null) {
                // The dialog texts are read again on each request rather than taken from the
                // values the screen remembered.
                val companion = CustomContentCollectionUtil
                val heading = companion.getString("text_force_login_why_heading", "")
                val description = companion.getString("text_force_login_why_description", "")
                // okLabel is null when the custom label is blank.
                val okLabel = okButtonLabel(context)
                PrenlyDialogBuilder(
                    activity,
                    heading,
                    description,
                    object : PrenlyDialogBuilder.ButtonPressedListener {
                        // The button listener just dismisses the dialog.
                        override fun onButtonPressed(dialog: Dialog) {
                            dialog.dismiss()
                        }
                    },
                    positiveButtonText = okLabel
                ).show()
            }
        }
        is ForceLoginSideEffect.OpenExternalUrl -> {
            // The view intent is built before the activity check and started only from an Activity
            // context.
            val intent = Intent(
                "android.intent.action.VIEW",
                Uri.parse(sideEffect.url)
            )
            val activity = context as? Activity
            if (activity != null) {
                activity.startActivity(intent)
            }
        }
    }
}

/**
 * The create-account button's click: the action carries the button's link.
 */
fun invokeWithText(onAction: (ForceLoginScreenAction) -> Unit, link: String): Any =
    onAction(ForceLoginScreenAction.CreateAccountButtonClicked(link))

/**
 * The screen's actions go to the view model.
 */
fun onScreenAction(viewModel: ForceLoginViewModel, action: ForceLoginScreenAction): Any = viewModel.onAction(action)
