/*
 * Builds and runs a settings screen. When the view is created, it binds the layout and sets each
 * row's visibility, typeface, accessibility role and click handler, then registers for scroll and
 * event-bus callbacks. Row contents stay current from RxJava streams (app config, billing, consent
 * module, TTS voice), from view-model flows, and from background work that Dispatch posts back to
 * the main thread. The companion's static functions take the fragment as a parameter and run
 * inside it, so they can reach its private members. Deferred callbacks check the binding for null,
 * because it exists only between onViewCreated and onDestroyView.
 */
package se.synenia.media.reader.screens.settings

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.TextView
import androidx.annotation.AnimRes
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import autodispose2.autoDispose
import com.bumptech.glide.Glide
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.internal.functions.Functions
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import se.synenia.media.reader.R
import se.synenia.media.reader.activity.StartPageActivity
import se.synenia.media.reader.activity.SyneniaReaderApplication
import se.synenia.media.reader.base.R as BaseR
import se.synenia.media.reader.billing.BillingManager
import se.synenia.media.reader.consentmanagement.ConsentManagementModuleHolder
import se.synenia.media.reader.database.IssueInfoCache
import se.synenia.media.reader.database.TitleCache
import se.synenia.media.reader.databinding.FragmentSettingsBinding
import se.synenia.media.reader.databinding.ItemSettingsBinding
import se.synenia.media.reader.event.UserInfoUpdatedEvent
import se.synenia.media.reader.event.UserTokenUpdatedEvent
import se.synenia.media.reader.fragment.TopBarFragment
import se.synenia.media.reader.issuemanager.PrenlyIssueManager
import se.synenia.media.reader.net.authorization.AuthorityFactory
import se.synenia.media.reader.pushmessages.NotificationUtils
import se.synenia.media.reader.pushmessages.PrenlyNotificationPermissionContract
import se.synenia.media.reader.screens.settings.automaticdelete.AutomaticDeleteActivity
import se.synenia.media.reader.screens.settings.automaticdownload.AutomaticDownloadsActivity
import se.synenia.media.reader.screens.settings.licenses.LicensesActivity
import se.synenia.media.reader.screens.settings.notifications.NotificationSettingsActivity
import se.synenia.media.reader.screens.startpage.adapter.StartPageAdapter
import se.synenia.media.reader.screens.voiceselect.VoiceSelectActivity
import se.synenia.media.reader.talkbackmanager.applyButtonRole
import se.synenia.media.reader.thread.Dispatch
import se.synenia.media.reader.thread.EventBus
import se.synenia.media.reader.usermanager.UserManager
import se.synenia.media.reader.utils.ConfigurationRepositoryFactory
import se.synenia.media.reader.utils.DebugUtil
import se.synenia.media.reader.utils.IssueInfoUtil
import se.synenia.media.reader.utils.Preferences
import se.synenia.media.reader.utils.RepositoryFactory
import se.synenia.media.reader.utils.SnackBarHelper
import se.synenia.media.reader.utils.StorageUtils
import se.synenia.media.reader.utils.ViewUtils
import se.synenia.media.reader.web.defaultConfigurator
import se.synenia.media.reader.web.plus
import se.synenia.media.reader.web.showCustomTabs
import se.synenia.prenly.domain.model.SupportCodeResponse
import se.synenia.prenly.domain.model.net.DataResult
import se.synenia.tts.Voice
import unnamed.App
import unnamed.AppVariantConfig
import unnamed.CurrentVoiceChangedEvent
import unnamed.DispatchRunnable
import unnamed.ErrorLogger
import unnamed.FontStyle
import unnamed.SettingsClickListener
import unnamed.createTypeface
import androidx.browser.customtabs.CustomTabsIntent
import unnamed.SwitchLambda

class SettingsFragment : TopBarFragment(R.layout.fragment_settings) {
    /**
     * Set by the owner of this fragment. It receives the scroll host's vertical offset and view
     * id, but only while the fragment is resumed.
     */
    var onContentScrolledListener: StartPageAdapter.OnStarPageFragmentContentScrolled? = null

    /**
     * Holds the TTS voice subscription made in onResume. onPause or onDestroy disposes it and sets
     * it back to null, so each resume starts a new subscription.
     */
    private var ttsDisposable: Disposable? = null
    /**
     * Non-null only from onViewCreated until onDestroyView. Every asynchronous callback that
     * touches views goes through a null check on this field.
     */
    private var binding: FragmentSettingsBinding? = null
    /**
     * The lazy delegates call requireContext, so the first read must happen while the fragment is
     * attached. Both fonts are first read by the setup calls in onViewCreated.
     */
    private val latoRegular: Typeface by lazy {
        createTypeface(requireContext())
    }
    private val latoBold: Typeface by lazy {
        createTypeface(requireContext(), FontStyle.BOLD)
    }
    /**
     * LazyThreadSafetyMode.NONE skips synchronization, so the first read must come from a single
     * thread. The bundle is built once per fragment from enterAnim and exitAnim and reused by the
     * companion's activity launchers to get the slide transition.
     */
    private val baseActivityOptions: ActivityOptionsCompat by lazy(LazyThreadSafetyMode.NONE) {
        val context = requireContext()
        ActivityOptionsCompat.makeCustomAnimation(context, enterAnim, exitAnim)
    }
    private val viewModel: SettingsViewModel by viewModel()

    /**
     * Kept in a field so that onDestroyView can remove this same instance from the view tree
     * observer. A new lambda would not match the registered one.
     */
    private val onScrollListener = ViewTreeObserver.OnScrollChangedListener {
        binding?.let { folioBinding ->
            onContentScrolledListener?.let { listener ->
                if (isResumed) {
                    // The isResumed check drops scroll events from a paused fragment. This keeps a
                    // hidden tab from reporting offsets to the shared listener.
                    listener.onScrolled(
                        folioBinding.settingItemsScrollHost.scrollY,
                        folioBinding.settingItemsScrollHost.id
                    )
                }
            }
        }
    }

    /**
     * Registered in a field initializer, so registration happens while the fragment is being
     * constructed, which is before it starts, as the Activity Result API requires. The contract is
     * resolved from Koin, and onNotificationSettingsClicked launches it.
     */
    private val notificationPermissionLauncher =
        registerForActivityResult(get<PrenlyNotificationPermissionContract>()) { _ -> }

    /**
     * Fallback for when the permission cannot be requested through the launcher. The positive
     * button sends the user to the system notification settings for this app, and the negative
     * button only closes the dialog.
     */
    private fun displayNotificationPermissionExplanationDialog() {
        val builder = AlertDialog.Builder(requireContext())

        builder.setMessage(
            getString(
                BaseR.string.notifications_permission_settings_dialog_message
            )
        )
        builder.setPositiveButton(
            getString(
                BaseR.string.notifications_permission_settings_dialog_go_to_setting_button_label
            )
        ) { _, _ ->
            NotificationUtils.openNotificationsSystemSettings(requireContext())
        }
        builder.setNegativeButton(BaseR.string.action_login_cancel) { dialog, _ ->
            dialog.dismiss()
        }
        builder.show()
    }

    private val appVariantConfig: AppVariantConfig by inject()
    /**
     * Resolved on every read. It is used as the enter animation for activity launches and custom
     * tabs, and as the exit animation when a custom tab closes.
     */
    private val enterAnim: Int
        @AnimRes
        get() {
            return R.anim.slide_in_right
        }
    /**
     * The counterpart to enterAnim. The two values swap places in setExitAnimations so that
     * closing a tab slides the other way.
     */
    private val exitAnim: Int
        @AnimRes
        get() {
            return R.anim.slide_out_left
        }

    /**
     * A second release point for the TTS subscription. The field is cleared only when the
     * disposable was still active, so a subscription already disposed in onPause just keeps its
     * reference.
     */
    override fun onDestroy() {
        super.onDestroy()
        ttsDisposable?.let { disposable ->
            if (!disposable.isDisposed) {
                disposable.dispose()
                ttsDisposable = null
            }
        }
    }

    /**
     * The scroll listener must be removed before the binding is nulled, because the binding is the
     * only route to the observer. EventBus registration is undone here to pair with onViewCreated,
     * so a recreated view registers only once.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding?.settingItemsScrollHost?.viewTreeObserver?.removeOnScrollChangedListener(
            onScrollListener
        )
        binding = null
        EventBus.getDefault().unregister(this)
    }

    /**
     * EventBus callback. The work is posted to the main thread, and the binding is checked again
     * when it runs, because the view may already be destroyed. Both the login label and the
     * delete-account row depend on login state, so both are refreshed.
     */
    fun onEventMainThread(event: UserTokenUpdatedEvent?) {
        Dispatch.async.main {
            binding?.let { binding ->
                setupLoginState(binding)
                setupAccountDeletion(binding)
            }
        }
    }

    /**
     * Disposes the voice subscription so voice changes are not applied while the screen is in the
     * background. onResume subscribes again.
     */
    override fun onPause() {
        super.onPause()
        ttsDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
                ttsDisposable = null
            }
        }
    }

    /**
     * The lint suppression covers the manual subscription below. Its lifetime is handled by
     * ttsDisposable rather than by autoDispose.
     */
    @SuppressLint("AutoDispose")
    override fun onResume() {
        super.onResume()
        // Storage size and the auto-delete status are re-read on every resume, so values changed
        // on another screen show up when the user returns.
        setupDownloadState()
        toggleAutomaticDeleteStatus()
        // observeOn moves voice events to the main thread before the status label is written.
        // Functions.ERROR_CONSUMER passes stream errors to RxJava's global error handler.
        ttsDisposable = App.tts().currentVoiceObservable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ voiceEvent: CurrentVoiceChangedEvent ->
                binding?.let { updateTtsVoice(it, voiceEvent.voice) }
            },
                Functions.ERROR_CONSUMER)
        // A new consent-status subscription is made on every resume and scoped through
        // lifecycleScopeProvider.
        subscribeForCmpStatusChanges()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The binding is assigned only after all setup calls in the also block finish. Inside the
        // block the setup methods receive it as a parameter rather than reading the field.
        binding = FragmentSettingsBinding.bind(view).also {
            it.settingItemsScrollHost.viewTreeObserver.addOnScrollChangedListener(onScrollListener)
            it.settingsTopBar.setBackgroundColor(topBarBackgroundColor.resolveColor(requireContext()))
            it.settingsTopBar.setTextColor(topBarTextColor.resolveColor(requireContext()))
            it.settingsTopBar.text = getFragmentLabel(BaseR.string.tab_title_settings)

            setupLoginButton(it)
            setupLoginState(it)
            setupHeaderTexts(it)
            setupManageSubscriptions(it)
            setupAccountDeletion(it)
            setupNotificationSettings(it.notificationSettings)
            setupTts(it)
            setupAutoDownloadButton(it.automaticDownloadButton)
            setupAutoDeleteButton(it)
            setupClearCacheButton(it)
            // Also called from onResume. Each call starts its own background size computation.
            setupDownloadState()
            setupInstructionsButton(it)
            setupRateAppButton(it)
            setupPolicyButton(it)
            setupCmpButton(it)
            setupLicensesButton(it)
            setupErrorCodeButton(it)
            setupVersionLabel(it)
        }
        // Registered after the binding is assigned, so event handlers posted from here on find a
        // view to update.
        EventBus.getDefault().register(this)
    }

    fun onEventMainThread(event: UserInfoUpdatedEvent?) {
        Dispatch.async.main {
            binding?.let { setupLoginState(binding = it) }
        }
    }

    /**
     * Opens the account-deletion page in a custom tab. If the fragment is detached, there is no
     * activity and nothing happens.
     */
    internal fun deleteAccountClicked(deleteAccountUrl: String) {
        activity?.showCustomTabs(deleteAccountUrl.toUri())
    }

    /**
     * Glide's memory cache must be cleared on the main thread, so it is done here. The disk work
     * goes to a background runnable that gets the fragment and the context, which may be null.
     */
    private fun clearCache() {
        val context = context
        if (context != null) {
            Glide.get(context).clearMemory()
        }

        Dispatch.async.bg(DispatchRunnable(12, this, context))
    }

    /**
     * When the user is logged in, logout waits for confirmation in a dialog. Otherwise the current
     * authority starts its login flow directly.
     */
    private fun loginClicked() {
        // Log out
        if (UserManager.isLoggedIn) {
            showLogoutAlert()
        } else {
            val authority = AuthorityFactory.getAuthority()
            authority.login()
        }
    }

    /**
     * Opens the store's subscription management page with a plain ACTION_VIEW intent on the
     * hosting activity.
     */
    private fun manageSubscriptionsClicked() {
        activity?.startActivity(
            Intent(
                Intent.ACTION_VIEW,
                "https://play.google.com/store/account/subscriptions".toUri()
            )
        )
    }

    /** @return false if something went wrong
     */
    private fun saveStringToClipboard(errorCode: String): Boolean {
        // Returns false when the fragment is detached or the clipboard service is not a
        // ClipboardManager. Otherwise it stores the code as plain text, labelled with the
        // localized error_code string, and returns true.
        val context = context
        if (context != null) {
            val clipboard =
                context.getSystemService(Context.CLIPBOARD_SERVICE)
                    as? ClipboardManager ?: return false
            val clip = ClipData.newPlainText(
                getString(BaseR.string.error_code), errorCode
            )
            clipboard.setPrimaryClip(clip)
            return true
        } else {
            return false
        }
    }

    /**
     * Resolves both string resources, then delegates to the String overload, so the two overloads
     * style text the same way.
     */
    private fun setAlertText(alertView: View, titleId: Int, messageId: Int) {
        val title = getString(titleId)
        val message = getString(messageId)
        setAlertText(alertView, title, message)
    }

    /**
     * The inflated dialog layout must contain views with the title_label and message_label ids.
     * The title is set in the bold font and the message in the regular one.
     */
    private fun setAlertText(alertView: View, title: String, message: String) {
        val titleLabel = alertView.findViewById<TextView>(R.id.title_label)
        val messageLabel = alertView.findViewById<TextView>(R.id.message_label)
        titleLabel.also {
            it.typeface = latoBold
            it.text = title
        }
        messageLabel.also {
            it.typeface = latoRegular
            it.text = message
        }
    }

    /**
     * The row is visible only when a user is logged in and the app config supplies a delete URL.
     * For example, a logged-out user with a URL present gets a hidden row, though its click
     * listener is still attached. Each call, including each one from the token-update handler,
     * starts a new subscription to the config stream.
     */
    private fun setupAccountDeletion(binding: FragmentSettingsBinding) {
        ConfigurationRepositoryFactory.getRepo()
            .appConfigSettings
            .observeOn(AndroidSchedulers.mainThread())
            .autoDispose(lifecycleScopeProvider)
            .subscribe({ result ->
                val shouldDisplayDeleteAccount =
                    UserManager.isLoggedIn && result.accountDeleteUrl != null

                binding.deleteAccount.visibility =
                    if (shouldDisplayDeleteAccount) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                // The click listener is bound to the URL from this config emission, so a later
                // emission with a different URL replaces the listener.
                if (result.accountDeleteUrl != null) {
                    applyButtonRole(binding.deleteAccount)
                    binding.deleteAccount.setOnClickListener {
                        deleteAccountClicked(result.accountDeleteUrl)
                    }
                }
            },
                {
                    // On a stream error the row keeps whatever visibility it had before.
                    ErrorLogger.logger.logError()
                })
    }

    /**
     * The return inside let is a non-local return from this function, because let is inline. When
     * issues are cleared for this variant, the row is hidden and gets no typeface, role or click
     * listener.
     */
    private fun setupAutoDeleteButton(binding: FragmentSettingsBinding) {
        binding.automaticDeleteButton.let { autoDeleteButton ->
            autoDeleteButton.text.setText(BaseR.string.settings_automatic_delete)
            if (appVariantConfig.shouldClearIssues) {
                autoDeleteButton.root.visibility = View.GONE
                return
            }

            autoDeleteButton.status.typeface = latoRegular
            autoDeleteButton.text.typeface = latoRegular
            applyButtonRole(autoDeleteButton.root)
            autoDeleteButton.root.setOnClickListener(SettingsClickListener(this@SettingsFragment, 0))
        }
    }

    /**
     * Unlike the auto-delete row, this setup does not return early when the row is hidden. The
     * flow collection below still starts either way.
     */
    private fun setupAutoDownloadButton(binding: ItemSettingsBinding) {
        binding.apply {
            text.setText(BaseR.string.settings_automatic_downloads)
            if (appVariantConfig.shouldClearIssues) {
                root.visibility = View.GONE
            } else {
                status.typeface = latoRegular
                text.typeface = latoRegular
                applyButtonRole(root)
                root.setOnClickListener(SettingsClickListener(this@SettingsFragment, 6))
            }

            // flowWithLifecycle collects only while the view lifecycle is at least STARTED and
            // restarts collection when it returns there. Because it is scoped to the view's
            // lifecycle, collection ends when the view is destroyed.
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.automaticDownloadsEnabled
                    .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                    .collect { enabled ->
                        status.text = getString(
                            if (enabled) BaseR.string.status_on else BaseR.string.status_off
                        )
                    }
            }
        }
    }

    /**
     * The row has no typeface or status setup here. It only gets the button role and a click
     * listener.
     */
    private fun setupClearCacheButton(binding: FragmentSettingsBinding) {
        applyButtonRole(binding.deleteDownloadsButton)
        binding.deleteDownloadsButton.setOnClickListener(SettingsClickListener(this, 1))
    }

    /**
     * The initial visibility comes from the consent module's current state.
     * subscribeForCmpStatusChanges corrects it later if that state changes.
     */
    private fun setupCmpButton(binding: FragmentSettingsBinding) {
        binding.cmpSettingsButton.let {
            it.text.setText(BaseR.string.integrity_settings)
            it.text.typeface = latoRegular
            it.status.visibility = View.GONE
            applyButtonRole(it.root)
            it.root.setOnClickListener(SettingsClickListener(this, 12))
            it.root.visibility =
                if (ConsentManagementModuleHolder.isCmpEnabled()) View.VISIBLE else View.GONE
        }
    }

    /**
     * The storage size is computed on a background thread, because measuring issue storage reads
     * the disk. The formatted text is then handed to a runnable posted on the main thread.
     */
    private fun setupDownloadState() {
        Dispatch.async.bg {
            val sizeInFormat = StorageUtils.getIssuesStorageSizeInFormat()
            Dispatch.async.main(DispatchRunnable(11, this, sizeInFormat))
        }
    }

    /**
     * Tapping the row starts the support-code flow through the click listener.
     */
    private fun setupErrorCodeButton(binding: FragmentSettingsBinding) {
        applyButtonRole(binding.sendDiagnosticButton)
        binding.sendDiagnosticButton.setOnClickListener(SettingsClickListener(this, 8))
    }

    /**
     * Only the two section headers use the bold font. Row texts use the regular one.
     */
    private fun setupHeaderTexts(binding: FragmentSettingsBinding) {
        binding.downloadsText.typeface = latoBold
        binding.supportText.typeface = latoBold
    }

    /**
     * Visibility is set in both branches, so the result does not depend on the layout's default.
     */
    private fun setupInstructionsButton(binding: FragmentSettingsBinding) {
        if (appVariantConfig.showInstructions) {
            binding.showInstructionsButton.root.visibility = View.VISIBLE
            binding.showInstructionsButton.text.setText(BaseR.string.instructions)
            binding.showInstructionsButton.status.visibility = View.GONE

            applyButtonRole(binding.showInstructionsButton.root)
            binding.showInstructionsButton.root.setOnClickListener(SettingsClickListener(this, 10))
        } else {
            binding.showInstructionsButton.root.visibility = View.GONE
        }
    }

    private fun setupLicensesButton(binding: FragmentSettingsBinding) {
        binding.licencesButton.text.setText(BaseR.string.settings_licences)
        binding.licencesButton.text.typeface = latoRegular
        binding.licencesButton.status.visibility = View.GONE

        applyButtonRole(binding.licencesButton.root)
        binding.licencesButton.root.setOnClickListener(SettingsClickListener(this, 11))
    }

    /**
     * When the authority has no login, the whole button is hidden. Its label is written separately
     * by setupLoginState.
     */
    private fun setupLoginButton(binding: FragmentSettingsBinding) {
        if (AuthorityFactory.getAuthority().hasLogin()) {
            applyButtonRole(binding.loginButton)
            binding.loginButton.setOnClickListener(SettingsClickListener(this, 3))
        } else {
            binding.loginButton.visibility = View.GONE
        }
    }

    /**
     * Builds the logged-in label from three pieces joined with no separator. For example, the
     * action_logout text, a space, and the stored first name. Logged-out users see only the
     * action_login text.
     */
    private fun setupLoginState(binding: FragmentSettingsBinding) {
        binding.loginButton.text = if ((UserManager.isLoggedIn)) {
            listOf(getString(BaseR.string.action_logout), " ", Preferences.getUser().firstname)
                .joinToString("")
        } else {
            getString(BaseR.string.action_login)
        }
    }

    /**
     * The click listener is attached before billing answers. The row is then shown or hidden from
     * the billing result. If the stream fails, the error is logged and the layout's visibility
     * stays.
     */
    private fun setupManageSubscriptions(binding: FragmentSettingsBinding) {
        applyButtonRole(binding.manageSubscriptions)
        binding.manageSubscriptions.setOnClickListener(SettingsClickListener(this, 7))

        BillingManager.getInstance()
            .appHasSubscriptions()
            .observeOn(AndroidSchedulers.mainThread())
            .autoDispose(lifecycleScopeProvider)
            .subscribe({ result ->
                binding.manageSubscriptions.visibility =
                    if (result) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
            },
                {
                    ErrorLogger.logger.logError()
                })
    }

    /**
     * The click action is decided in onNotificationSettingsClicked. The status label follows the
     * view model's push-notification flow while the view is at least STARTED.
     */
    private fun setupNotificationSettings(binding: ItemSettingsBinding) {
        binding.apply {
            text.setText(BaseR.string.settings_notifications)

            applyButtonRole(root)
            root.setOnClickListener(SettingsClickListener(this@SettingsFragment, 9))

            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.pushNotificationsEnabled
                    .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                    .collect { enabled ->
                        if (enabled) {
                            // These rows use the settings_on and settings_off strings. The
                            // download rows use status_on and status_off instead.
                            status.setText(BaseR.string.settings_on)
                        } else {
                            status.setText(BaseR.string.settings_off)
                        }
                    }
            }
        }
    }

    /**
     * An info row with no status part, so the status view is hidden.
     */
    private fun setupPolicyButton(binding: FragmentSettingsBinding) {
        binding.policyButton.text.setText(BaseR.string.about_privacy_policy)
        binding.policyButton.text.typeface = latoRegular
        binding.policyButton.status.visibility = View.GONE

        applyButtonRole(binding.policyButton.root)
        binding.policyButton.root.setOnClickListener(SettingsClickListener(this, 4))
    }

    /**
     * Styled like the policy row: regular font, no status view, button role and a click listener.
     */
    private fun setupRateAppButton(binding: FragmentSettingsBinding) {
        binding.rateAppButton.let {
            it.text.typeface = latoRegular
            it.text.setText(BaseR.string.settings_rate_app)
            it.status.visibility = View.GONE

            applyButtonRole(it.root)
            it.root.setOnClickListener(SettingsClickListener(this, 2))
        }
    }

    /**
     * Only the label and the click listener are set here. The status text comes from
     * updateTtsVoice, fed by the voice stream subscribed in onResume.
     */
    private fun setupTts(binding: FragmentSettingsBinding) {
        binding.voiceButton.let {
            it.text.setText(BaseR.string.voice)

            applyButtonRole(it.root)
            it.root.setOnClickListener(SettingsClickListener(this, 5))
        }

        // The whole TTS holder is hidden unless the variant enables voice selection.
        binding.holderTts.visibility = if (appVariantConfig.showVoiceSelectPage) View.VISIBLE
        else View.GONE
    }

    /**
     * The version string resource is a format pattern that takes the version name and then the
     * version code. The label is also clickable.
     */
    private fun setupVersionLabel(binding: FragmentSettingsBinding) {
        binding.versionText.typeface = latoRegular
        binding.versionText.text = String.format(
            getString(BaseR.string.version),
            appVariantConfig.versionName,
            appVariantConfig.versionCode
        )

        applyButtonRole(binding.versionText)
        binding.versionText.setOnClickListener(SettingsClickListener(this, 13))
    }

    /**
     * Uses the dialog_error layout, which provides a cancel button and an OK button. OK starts
     * clearCache and then closes the dialog. The OK button gets its own content description so
     * screen readers announce what it will delete.
     */
    private fun showClearCacheAlert(context: Context) {
        val alertView = layoutInflater.inflate(R.layout.dialog_error, null)
        setAlertText(
            alertView,
            BaseR.string.settings_delete_downloads,
            BaseR.string.delete_cache_instructions
        )
        val dialogBuilder = AlertDialog.Builder(context)
        dialogBuilder.setView(alertView)
        val alertDialog = dialogBuilder.show()

        alertView.findViewById<View>(R.id.cancel_button).setOnClickListener {
            alertDialog.dismiss()
        }
        val okButton = alertView.findViewById<View>(R.id.ok_button)
        okButton.setOnClickListener {
            clearCache()
            alertDialog.dismiss()
        }
        // Set after the dialog is shown. It applies only to accessibility output, not to the
        // visible label.
        okButton.contentDescription = getString(BaseR.string.ok_delete_downloads)
    }

    /**
     * Any exception from the consent module is caught and logged, so a failure to open its dialog
     * leaves the screen as it was.
     */
    private fun showCmpSettings() {
        try {
            activity?.let { activity ->
                ConsentManagementModuleHolder.displayCmpSettingsDialog(activity)
            }
        } catch (exception: Exception) {
            ErrorLogger.logger.logException()
        }
    }

    /**
     * The code is shown as the title with an empty message, and the title is shrunk to 10sp
     * converted to pixels. The clipboard copy happens as soon as the dialog opens, before OK is
     * tapped. The confirmation snackbar appears on dismissal only when that copy succeeded.
     */
    private fun showErrorCodeAlert(code: String) {
        val context = context ?: return
        val alertView = layoutInflater.inflate(R.layout.dialog_alert, null)
        setAlertText(alertView, code, "")
        val titleLabel = alertView.findViewById<View>(R.id.title_label) as TextView
        titleLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtils.spToPx(10.0))
        val dialogBuilder = AlertDialog.Builder(context)
        dialogBuilder.setView(alertView)
        val alertDialog = dialogBuilder.show()
        // Captured so the click listener can resolve the confirmation string through the fragment.
        val fragment: Fragment = this
        val success = saveStringToClipboard(code)
        val okButton = alertView.findViewById<View>(R.id.ok_button)
        okButton.setOnClickListener {
            alertDialog.dismiss()
            if (success) {
                SnackBarHelper.showSnackBar(fragment.getString(BaseR.string.error_code_saved))
            }
        }
    }

    /**
     * Does nothing when the fragment is detached. Otherwise it asks for confirmation with yes and
     * no labels replacing the layout's defaults.
     */
    private fun showLogoutAlert() {
        val context = context ?: return
        val alertView = layoutInflater.inflate(R.layout.dialog_error, null)
        setAlertText(
            alertView,
            BaseR.string.action_logout,
            BaseR.string.dialog_logout
        )
        val dialogBuilder = AlertDialog.Builder(context)
        dialogBuilder.setView(alertView)
        val alertDialog = dialogBuilder.show()

        val cancelButton: Button = alertView.findViewById<View>(R.id.cancel_button) as Button
        cancelButton.also { it ->
            it.text = getText(BaseR.string.button_no)
            it.setOnClickListener {
                alertDialog.dismiss()
            }
        }
        val okButton: Button = alertView.findViewById<View>(R.id.ok_button) as Button
        okButton.also { it ->
            it.text = getText(BaseR.string.button_yes)
            it.setOnClickListener {
                // Logout goes through the authority. The login label is not rewritten here, so it
                // relies on the token or user update events to refresh.
                AuthorityFactory.getAuthority().logout()
                alertDialog.dismiss()
            }
        }
    }

    /**
     * The custom tab is configured with the default configurator combined with a SwitchLambda that
     * gets the context and this fragment. Exceptions are caught and logged.
     */
    private fun showPrivacyPolicy() {
        try {
            context?.let {
                it.showCustomTabs(
                    appVariantConfig.privacyPolicyUrl.toUri(),
                    defaultConfigurator(it) + SwitchLambda(13, it, this) as CustomTabsIntent.Builder.() -> Unit
                )
            }
        } catch (exception: Exception) {
            ErrorLogger.logger.logError()
        }
    }

    /**
     * Uses the dialog_error layout. OK hands the dialog and the fragment to a background runnable
     * and leaves the dialog open. Cancel closes it without sending anything.
     */
    private fun showSendDeviceInfoAlert() {
        val context = context ?: return
        val alertView = layoutInflater.inflate(R.layout.dialog_error, null)
        setAlertText(alertView, BaseR.string.settings_copy_error, BaseR.string.error_code_instructions)
        val dialogBuilder = AlertDialog.Builder(context)
        dialogBuilder.setView(alertView)
        val alertDialog = dialogBuilder.show()

        alertView.findViewById<View>(R.id.cancel_button).setOnClickListener {
            alertDialog.dismiss()
        }
        alertView.findViewById<View>(R.id.ok_button).setOnClickListener {
            // The request runs off the main thread, so the network call does not block the UI.
            Dispatch.async.bg(DispatchRunnable(10, alertDialog, this))
        }
    }

    /**
     * Each emission is only a trigger: visibility is re-read from isCmpEnabled rather than taken
     * from the event.
     */
    private fun subscribeForCmpStatusChanges() {
        ConsentManagementModuleHolder.subscribeForConsentModuleStatusChanges()
            .observeOn(AndroidSchedulers.mainThread())
            .autoDispose(lifecycleScopeProvider)
            .subscribe({
                binding?.let { binding ->
                    val settingsCmpEnabledVisibility: Int =
                        if (ConsentManagementModuleHolder.isCmpEnabled()) View.VISIBLE
                        else View.GONE
                    // Visibility is written only when it changes, which avoids a needless layout
                    // pass on repeated emissions.
                    if (binding.cmpSettingsButton.root.visibility != settingsCmpEnabledVisibility) {
                        binding.cmpSettingsButton.root.visibility = settingsCmpEnabledVisibility
                    }
                }
            },
                Functions.ERROR_CONSUMER)
    }

    /**
     * Does nothing when the binding is null or when the variant clears issues. In that second case
     * the row was already hidden by setupAutoDeleteButton.
     */
    private fun toggleAutomaticDeleteStatus() {
        binding?.let { folioBinding ->
            if (appVariantConfig.shouldClearIssues) {
                return
            }

            val daysBeforeDelete = Preferences.getAutoDeleteDays()
            // A stored value of -1 shows the row as off. Any other value, such as 7, shows it as
            // on.
            if (daysBeforeDelete == -1) {
                folioBinding.automaticDeleteButton.status.text =
                    getString(BaseR.string.status_off)
            } else {
                folioBinding.automaticDeleteButton.status.text =
                    getString(BaseR.string.status_on)
            }
        }
    }

    /**
     * For every cached title, clears the offline, media, text and download-date fields, but only
     * on issues currently marked available offline. It then asks the issue manager to sync
     * downloaded issues. The work is queued on a background thread rather than awaited, so this
     * code does not order it against what the caller does next.
     */
    private fun updateIssueInfosDeleted() {
        Dispatch.async.bg {
            val titles = TitleCache.getTitles()
            for (titleId in titles.keys) {
                val issues = IssueInfoCache.getIssueListCopy(titleId)
                for (issue in issues) {
                    if (issue.isAvailableOffline) {
                        IssueInfoUtil.getWriter(issue)
                            .setAvailableOffline(false)
                            .setMediaDownloaded(false)
                            .setTextDownloaded(false)
                            .setDownloadedDate(null)
                            .commit()
                    }
                }
            }
            PrenlyIssueManager.getInstance().syncDownloadedIssues()
        }
    }

    /**
     * A null voice shows the generic tts_voice_button text instead of a voice name.
     */
    private fun updateTtsVoice(binding: FragmentSettingsBinding, voice: Voice?) {
        if (voice != null) {
            binding.voiceButton.status.text = voice.name
        } else {
            binding.voiceButton.status.setText(BaseR.string.tts_voice_button)
        }
    }

    /**
     * Each companion function is a static entry point that takes the fragment explicitly and runs
     * in its scope with with(fragment), which gives it the fragment's private members.
     */
    companion object {
        @JvmStatic
        fun configureCustomTabsAnimation(context: Context, fragment: SettingsFragment, builder: CustomTabsIntent.Builder): Unit =
            with(fragment) {
                // The start animations slide the tab in. The exit animations reverse the pair, so
                // closing the tab slides back the other way.
                builder.setStartAnimations(context, enterAnim, exitAnim)
                builder.setExitAnimations(context, exitAnim, enterAnim)
            }

        /**
         * Opens the auto-delete screen with the shared slide-animation options.
         */
        @JvmStatic
        fun onAutoDeleteClicked(fragment: SettingsFragment, view: View): Unit = with(fragment) {
            val autoDeleteIntent = Intent(
                requireContext(),
                AutomaticDeleteActivity::class.java
            )
            startActivity(autoDeleteIntent, baseActivityOptions.toBundle())
        }

        /**
         * The confirmation dialog is built with the clicked view's context.
         */
        @JvmStatic
        fun onClearCacheClicked(fragment: SettingsFragment, v: View): Unit = with(fragment) {
            showClearCacheAlert(
                v.context
            )
        }

        /**
         * Tries the store app's market URI first. If no app handles it, ActivityNotFoundException
         * switches to the web URL. When the fragment is detached, the package name falls back to
         * an empty string, so the id parameter is empty.
         */
        @JvmStatic
        fun onRateAppClicked(fragment: SettingsFragment, view: View): Unit = with(fragment) {
            val pkgName = activity?.packageName ?: ""
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        ("market://details?id="
                            + pkgName).toUri()
                    )
                )
            } catch (e: ActivityNotFoundException) {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        ("http://play.google.com/store/apps/details?id="
                            + pkgName).toUri()
                    )
                )
            }
        }

        @JvmStatic
        fun onOptionClicked(fragment: SettingsFragment, view: View) = fragment.loginClicked()

        @JvmStatic
        fun onPolicyClicked(fragment: SettingsFragment, view: View) = fragment.showPrivacyPolicy()

        /**
         * Unlike the other screen launches, this one passes no animation options.
         */
        @JvmStatic
        fun onVoiceSelectClicked(fragment: SettingsFragment, view: View): Unit = with(fragment) {
            val voiceIntent = Intent(
                context,
                VoiceSelectActivity::class.java
            )
            startActivity(voiceIntent)
        }

        /**
         * The intent comes from the activity's own builder and is started with the shared slide
         * options.
         */
        @JvmStatic
        fun onAutoDownloadClicked(fragment: SettingsFragment, view: View): Unit = with(fragment) {
            val intent = AutomaticDownloadsActivity.buildIntent(requireContext())
            startActivity(intent, baseActivityOptions.toBundle())
        }

        @JvmStatic
        fun onManageSubscriptionsClicked(fragment: SettingsFragment, view: View) = fragment.manageSubscriptionsClicked()

        @JvmStatic
        fun onErrorCodeClicked(fragment: SettingsFragment, view: View): Unit = with(fragment) {
            showSendDeviceInfoAlert()
        }

        /**
         * The branches are checked in order. If the in-app notification screen is enabled, it
         * opens. Otherwise, if push is already enabled, the system settings open. Otherwise, on
         * API 33 or later where a rationale should be shown, the permission is requested. Every
         * other case shows the explanation dialog, including every device below API 33 and any
         * case where the rationale check returns false.
         */
        @JvmStatic
        fun onNotificationSettingsClicked(fragment: SettingsFragment, view: View): Unit = with(fragment) {
            when {
                viewModel.notificationSettingsEnabled -> {
                    val intent = NotificationSettingsActivity.buildIntent(requireContext())
                    startActivity(intent, baseActivityOptions.toBundle())
                }

                // Reads the flow's current value directly, not through the collector that drives
                // the status label.
                viewModel.pushNotificationsEnabled.value -> {
                    NotificationUtils.openNotificationsSystemSettings(requireContext())
                }

                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                    ActivityCompat.shouldShowRequestPermissionRationale(
                        requireActivity(),
                        Manifest.permission.POST_NOTIFICATIONS
                    ) -> {
                    notificationPermissionLauncher.launch(Unit)
                }

                else -> {
                    displayNotificationPermissionExplanationDialog()
                }
            }
        }

        /**
         * Works only when the fragment is hosted by StartPageActivity. Under any other host the
         * click does nothing.
         */
        @JvmStatic
        fun onInstructionsClicked(fragment: SettingsFragment, view: View): Unit = with(fragment) {
            val startPageActivity = activity
            if (startPageActivity is StartPageActivity) {
                startPageActivity.showInstructionsFragment()
            }
        }

        @JvmStatic
        fun onLicensesClicked(fragment: SettingsFragment, view: View): Unit = with(fragment) {
            val licensesIntent = Intent(
                requireContext(),
                LicensesActivity::class.java
            )
            startActivity(licensesIntent, baseActivityOptions.toBundle())
        }

        @JvmStatic
        fun onCmpClicked(fragment: SettingsFragment, view: View) = fragment.showCmpSettings()

        /**
         * Runs on a background thread, which Glide requires for clearDiskCache. The issue metadata
         * reset is queued first, then titles are deleted from disk. Afterwards setupDownloadState
         * is posted to the main thread, which measures storage again in the background.
         */
        @JvmStatic
        fun clearCacheInBackground(fragment: SettingsFragment, context: Context?): Unit = with(fragment) {
            updateIssueInfosDeleted()
            StorageUtils.deleteAllTitlesOnDisk()

            if (context != null) {
                Glide.get(context).clearDiskCache()
            }

            Dispatch.async.main { setupDownloadState() }
        }

        /**
         * The cache-size view is nullable in the binding, so both the binding and the view are
         * checked before the text is written.
         */
        @JvmStatic
        fun showCacheSizeText(fragment: SettingsFragment, sizeInFormat: String): Unit = with(fragment) {
            binding?.let {
                it.cacheSizeText?.text = sizeInFormat
            }
        }

        /**
         * Dismisses the confirmation dialog first, then sends device and app details together with
         * the device UUID. The repository call returns its result directly, so it runs on the
         * calling thread. A failed result or any exception logs an error and shows the generic
         * error snackbar. A success posts the result to the main thread.
         */
        @JvmStatic
        fun sendDeviceInfoRequest(alertDialog: Dialog, fragment: SettingsFragment): Unit = with(fragment) {
            try {
                alertDialog.dismiss()
                val parametersMap = HashMap<String, Any>()
                parametersMap["device_os"] = "Android"
                parametersMap["device_model"] = Build.MODEL
                parametersMap["device_manufacturer"] = Build.MANUFACTURER
                parametersMap["app_name"] = appVariantConfig.appName
                parametersMap["app_variant"] = appVariantConfig.appVariant
                parametersMap["system_version"] = Build.VERSION.RELEASE
                parametersMap["app_version"] = appVariantConfig.versionName
                parametersMap["version_code"] = appVariantConfig.versionCode
                parametersMap["user_id"] = SyneniaReaderApplication.deviceUuidString

                val result = RepositoryFactory.obtainRepo()
                    .requestSupportCode(parametersMap)
                if (result.indicatesSuccess()) {
                    Dispatch.async.main(DispatchRunnable(9, this, result))
                } else {
                    ErrorLogger.logger.logError()
                    SnackBarHelper.showSnackBar(getString(BaseR.string.an_error_occurred))
                }
            } catch (e: Exception) {
                ErrorLogger.logger.logError()
                SnackBarHelper.showSnackBar(getString(BaseR.string.an_error_occurred))
            }
        }

        /**
         * When the result carries no data, the code becomes an empty string, and that empty string
         * is still shown and copied.
         */
        @JvmStatic
        fun showErrorCodeFromResult(fragment: SettingsFragment, result: DataResult<*>): Unit = with(fragment) {
            val response = result.data as SupportCodeResponse?
            val errorCode = response?.code ?: ""
            showErrorCodeAlert(errorCode)
        }

        /**
         * Opens the debug settings screen with the current context. When the fragment is detached,
         * nothing happens.
         */
        @JvmStatic
        fun onVersionLabelClicked(fragment: SettingsFragment, view: View): Unit = with(fragment) {
            context?.let { context ->
                DebugUtil().openDebugSettings(context)
            }
        }

        /**
         * Top-bar parameters are applied right after construction, before the fragment is
         * attached.
         */
        fun newInstance(topBarParams: TopBarFragment.TopBarParameters): SettingsFragment {
            return SettingsFragment().apply { setTopBarParams(topBarParams) }
        }

        /**
         * Scales only the alpha channel and keeps red, green and blue unchanged. For example,
         * alpha 255 with factor 0.5 gives 127.5, which roundToInt rounds to 128.
         */
        private fun adjustAlpha(color: Int, factor: Float): Int {
            val alpha = (Color.alpha(color) * factor).roundToInt()
            val red = Color.red(color)
            val green = Color.green(color)
            val blue = Color.blue(color)

            return Color.argb(alpha, red, green, blue)
        }
    }
}
