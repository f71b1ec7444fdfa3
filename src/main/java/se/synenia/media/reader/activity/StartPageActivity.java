/*
 * Runs the app's start screen: a tab bar over a ViewPager2 of tab fragments, plus a one-time
 * launch flow whose steps are overlaid in the instructions container. StartPageViewModel drives
 * the screen through streams. Launch-flow steps and navigation destinations are subscribed in
 * onStart; title-picker, favourites-transfer and consent effects in onResume; one-shot UI events
 * are observed in onCreate. Each launch-flow fragment reports completion back here, and
 * showNextLaunchFlowStep then asks the view model for the next step. Bus events about opening
 * issues, failed downloads and denied access arrive only between onResume and onPause, when the
 * activity is registered. Flags such as viewPagerIsSet, dialogIsOpen and pendingOpenTabType keep
 * the one-time tab setup, dialogs and deferred tab switches consistent across these callbacks.
 */
package se.synenia.media.reader.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.ColorInt;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentOnAttachListener;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.security.ProviderInstaller;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.JvmClassMappingKt;

import org.koin.android.compat.ViewModelCompat;
import org.koin.android.scope.AndroidScopeComponent;
import org.koin.androidx.scope.ComponentActivityExtKt;
import org.koin.core.scope.Scope;
import org.koin.java.KoinJavaComponent;

import se.synenia.media.reader.R;
import se.synenia.media.reader.app.upgrade.AppUpgradeManager;
import se.synenia.media.reader.app.upgrade.AppUpgradeManagerKt;
import se.synenia.media.reader.apprating.AppRatingActivity;
import se.synenia.media.reader.audio.AudioPlayerHost;
import se.synenia.media.reader.audio.AudioPlayerHostScrollListener;
import se.synenia.media.reader.audio.AudioPlayerViewExtKt;
import se.synenia.media.reader.audio.AudioPlayerViewModel;
import se.synenia.media.reader.base.generic.extension.TimeExtKt;
import se.synenia.media.reader.billing.BillingManager;
import se.synenia.media.reader.billing.exception.PurchaseValidationException;
import se.synenia.media.reader.billing.model.PurchaseResult;
import se.synenia.media.reader.consentmanagement.CmpActivity;
import se.synenia.media.reader.consentmanagement.ConsentManagementModuleHolder;
import se.synenia.media.reader.database.IssueInfoCache;
import se.synenia.media.reader.database.TitleCache;
import se.synenia.media.reader.databinding.ActivityStartPageBinding;
import se.synenia.media.reader.dialog.AuthorizationHostActivity;
import se.synenia.media.reader.dialog.PurchaseModalDialog;
import se.synenia.media.reader.dialog.SubscriptionModalDialog;
import se.synenia.media.reader.event.AccessDeniedEvent;
import se.synenia.media.reader.event.IssueBundleDownloadFailedEvent;
import se.synenia.media.reader.event.IssueFetchFailedEvent;
import se.synenia.media.reader.event.OpenIssueEvent;
import se.synenia.media.reader.event.StartPageAskRemoveIssueEvent;
import se.synenia.media.reader.event.SubscriptionRequiredEvent;
import se.synenia.media.reader.event.TrialPeriodExpiredEvent;
import se.synenia.media.reader.event.UserTokenUpdatedEvent;
import se.synenia.media.reader.event.net.InternetRestoredEvent;
import se.synenia.media.reader.fragment.WebFragment;
import se.synenia.media.reader.instructions.InstructionsFragment;
import se.synenia.media.reader.instructions.custom.CustomInstructionFragment;
import se.synenia.media.reader.job.DeleteOldIssuesJob;
import se.synenia.media.reader.job.UserTokenValidJob;
import se.synenia.media.reader.net.apiRequestHandle.ApiRequestHandler;
import se.synenia.media.reader.net.authorization.AuthorityFactory;
import se.synenia.media.reader.net.authorization.BaseAuthority;
import se.synenia.media.reader.net.authorization.OAuthAuthority;
import se.synenia.media.reader.pushmessages.PrenlyNotificationPermissionContract;
import se.synenia.media.reader.replica.ReplicaNavigationHelper;
import se.synenia.media.reader.screens.archive.ArchiveFragment;
import se.synenia.media.reader.screens.login.OAuthActivity;
import se.synenia.media.reader.screens.podcastbrowserpage.PodcastBrowserActivity;
import se.synenia.media.reader.screens.podcastdetails.PodcastDetailsActivity;
import se.synenia.media.reader.screens.podcastepisode.PodcastEpisodeActivity;
import se.synenia.media.reader.screens.settings.notifications.NotificationSettingsFragment;
import se.synenia.media.reader.screens.startpage.ReselectableTab;
import se.synenia.media.reader.screens.startpage.StartPageDestination;
import se.synenia.media.reader.screens.startpage.StartPageLaunchStep;
import se.synenia.media.reader.screens.startpage.StartPageModel;
import se.synenia.media.reader.screens.startpage.StartPageTabsController;
import se.synenia.media.reader.screens.startpage.StartPageViewModel;
import se.synenia.media.reader.screens.startpage.adapter.StartPageAdapter;
import se.synenia.media.reader.screens.startpage.effects.ShowFavoritesEffect;
import se.synenia.media.reader.screens.startpage.model.TabPage;
import se.synenia.media.reader.screens.titlesoverview.TitlesOverviewFragment;
import se.synenia.media.reader.screens.usertitlepicker.UserTitlePickerDialog;
import se.synenia.media.reader.service.issuedownloadservice.IssueDownloadService;
import se.synenia.media.reader.thread.Dispatch;
import se.synenia.media.reader.thread.EventBus;
import se.synenia.media.reader.utils.ConnectivityUtils;
import se.synenia.media.reader.utils.Preferences;
import se.synenia.media.reader.utils.SnackBarHelper;
import se.synenia.media.reader.utils.ViewUtils;
import se.synenia.prenly.domain.model.Destination;
import se.synenia.prenly.domain.model.Issue;
import se.synenia.prenly.domain.model.IssueIdentifier;
import se.synenia.prenly.domain.model.IssueInfo;
import se.synenia.prenly.domain.model.ScreenDestination;

import unnamed.ActivityResultData;
import unnamed.AlertBuilder;
import unnamed.AlertParams;
import unnamed.CompletableTask;
import unnamed.ErrorHandler;
import unnamed.ErrorLogger;
import unnamed.EventStream;
import unnamed.FontWeight;
import unnamed.IntentResultContract;
import unnamed.LifecycleScope;
import unnamed.LifecycleScopeSource;
import unnamed.MainThread;
import unnamed.ContextHelpers;
import unnamed.ScheduledSingle;
import unnamed.ScopeValue;
import unnamed.ScopeBinding;
import unnamed.ScopedCompletable;
import unnamed.ScopedStream;
import unnamed.SingleStep;
import unnamed.SingleTask;
import unnamed.StoreProduct;
import unnamed.StreamErrors;
import unnamed.TaskScheduler;
import unnamed.ThemeAttr;
import unnamed.DispatchRunnable;

/**
 * Also serves as the host that several features call back into: security-provider installation,
 * the archive's login button, authorization screens, app rating, audio player visibility, consent
 * management and the Koin activity scope.
 */
public class StartPageActivity extends BaseFragmentActivity implements ProviderInstaller.ProviderInstallListener, ArchiveFragment.ArchiveFragmentListener,
                                                                       AuthorizationHostActivity, AppRatingActivity, AudioPlayerHost, CmpActivity, AndroidScopeComponent {
    /**
     * Used only to check whether debug logging is enabled for this class before extra work on
     * issue info.
     */
    private static final String TAG = StartPageActivity.class.getSimpleName();
    
    public static final String ARG_OPEN_TAB = "se.synenia.media.reader.activity.extra.ARG_OPEN_TAB";
    
    /**
     * Fragment tags let later calls find the overlay now shown in instructions_container; they
     * stop duplicates and steer the back button.
     */
    private static final String TAG_TITLE_PICKER = "title_picker";
    private static final String TAG_NOTIFICATION_SETTINGS = "notification_settings";
    
    /**
     * Request code handed to the Play services error dialog; onActivityResult matches it to
     * schedule a provider-install retry.
     */
    private static final int ERROR_DIALOG_REQUEST_CODE = 14141;
    
    /**
     * Static, so queued jobs outlive any one activity instance. runWhenResumed adds to it from any
     * thread, and onResume drains it under the same lock in insertion order.
     */
    private static final List<Runnable> onResumeJobs = new ArrayList<>();
    
    /**
     * Created during construction, so the scope exists before onCreate resolves the upgrade
     * manager through getScope.
     */
    private final Scope activityKoinScope = ComponentActivityExtKt.createActivityScope(this);
    
    /**
     * Keeps the notification permission check to once per instance, whether it is triggered by the
     * NotificationPermission step or by the StartPage step.
     */
    private boolean askedNotificationPermissions = false;
    
    /**
     * openPendingIssue opens this identifier and clears it; handling an OpenIssueEvent also clears
     * it.
     */
    private IssueIdentifier issueIdentifierToOpen = null;
    
    /**
     * At most one progress dialog is kept; hideProgressDialog dismisses it and resets the field to
     * null.
     */
    private ProgressDialog downloadProgressDialog = null;
    
    private boolean appConfigUpdated = false;
    
    /**
     * Becomes true after the first successful tab setup. Later start-page models then skip
     * rebuilding the tabs, and config errors no longer show the no-config view.
     */
    private boolean viewPagerIsSet = false;
    
    /**
     * While true, issue failure snackbars, progress dialogs and access dialogs are suppressed.
     * showPurchaseDialog sets it; setDialogIsOpen resets it.
     */
    private boolean dialogIsOpen = false;
    
    /**
     * Tab requested before the view binding existed; setupStartPage applies it once the tabs are
     * built, then clears it.
     */
    private TabPage.TabPageType pendingOpenTabType = null;
    
    /**
     * Not built until onCreate first reads it; it then resolves the manager from the activity's
     * Koin scope.
     */
    private final Lazy upgradeManager = LazyKt.lazy(() -> createUpgradeManager());
    
    private StartPageAdapter startPageFragmentsAdapter;
    
    private StartPageTabsController startPageTabsController;
    
    /**
     * Set when the Play services error dialog returns. onPostResume consumes it, so the provider
     * install is retried at most once per returned result.
     */
    private boolean retryProviderInstall;
    
    /**
     * Keyed by the resultId passed to startAuthorityActivity; a newer request with the same id
     * replaces the stored authority.
     */
    private final SparseArray<BaseAuthority> authorityRequests = new SparseArray<>();
    
    /**
     * View model resolved lazily through Koin; the first getValue happens in onCreate when
     * uiEvents is observed.
     */
    private final Lazy<StartPageViewModel> viewModel = ViewModelCompat.viewModel(this, StartPageViewModel.class);
    
    private static final String INSTRUCTIONS_FRAGMENT_TAG = "instructions";
    
    /**
     * The result launchers are created as field initializers because registerForActivityResult
     * must be called before the activity reaches STARTED.
     */
    public ActivityResultLauncher login = registerForActivityResult(new OAuthActivity.LoginContract(), this::processLoginResult);
    /**
     * Launches an arbitrary authority activity; its result goes to handleAuthorityResultNow.
     */
    ActivityResultLauncher customLoginActivityContract =
            registerForActivityResult(new IntentResultContract(1), StartPageActivity::handleAuthorityResultNow);
    /**
     * The contract comes from Koin's global container. Whatever the permission outcome,
     * onNotificationSettingsDone advances the launch flow.
     */
    private final ActivityResultLauncher requestNotificationPermissionLauncher =
            registerForActivityResult((PrenlyNotificationPermissionContract) KoinJavaComponent.get(
                    PrenlyNotificationPermissionContract.class), this::onNotificationSettingsDone);
    
    private ActivityStartPageBinding viewBinding;
    private AudioPlayerViewModel audioPlayerViewModel;
    
    /**
     * Last successful start-page model, kept for the tab bar tint; it stays null until the first
     * successful setupStartPage.
     */
    @Deprecated
    private StartPageModel.Success successStartPageModel;
    
    @Override
    public Scope getScope() {
        return activityKoinScope;
    }
    
    /**
     * Uses the tab bar's selected text colour from the start-page model. Before any model has
     * loaded, it falls back to the theme's primary colour attribute.
     */
    @ColorInt
    public int getTabBarTintColor() {
        if (successStartPageModel != null) {
            return successStartPageModel.getTabPagesModel().getTabBarSelectedTextColor().resolveColor(this);
        } else {
            return ContextHelpers.resolveColorAttr(this, ThemeAttr.primary_color);
        }
    }
    
    @Override
    public void onCloseScope() {
    }
    
    @Override
    public void showAudioPlayer() {
        viewBinding.audioPlayer.animateAppear();
    }
    
    @Override
    public void hideAudioPlayer() {
        viewBinding.audioPlayer.animateHide();
    }
    
    /**
     * Builds a chain around the billing task. It adds the main-thread scheduler, then a step that
     * logs that the flow started, then a lifecycle scope built from ON_STOP. Success opens the
     * bought issue through completePurchaseNow; failures go to handlePurchaseError together with
     * the product.
     */
    @Override
    public void initiatePurchaseFlow(StoreProduct skuDetails, String extraJsonString,
                                     IssueIdentifier extraIssueIdentifier) {
        SingleTask<PurchaseResult> u =
                BillingManager.getInstance().initiatePurchaseFlow(this, extraIssueIdentifier, skuDetails,
                        extraJsonString);
        TaskScheduler y = MainThread.scheduler();
        ScheduledSingle d = new ScheduledSingle(u, y, 0);
        SingleStep rf1 = new SingleStep(d, () -> logPurchaseFlowStartedNow(), 3);
        Lifecycle.Event bm = Lifecycle.Event.ON_STOP;
        Lifecycle lifecycle = getLifecycle();
        ScopeValue kp = new ScopeValue(bm, 10);
        // Binds the scope to this activity's lifecycle so the subscription below is tied to it.
        ScopeValue kp1 = ScopeBinding.bind(new LifecycleScopeSource(lifecycle, kp));
        new SingleStep(rf1, (LifecycleScope) kp1.value, 0).subscribe(
                result -> completePurchaseNow((PurchaseResult) result),
                error -> handlePurchaseError(skuDetails, (Throwable) error));
    }
    
    /**
     * The order matters. The binding must be inflated and set before the fragment callbacks and
     * the audio player use viewBinding, and the adapter is attached last, once the pager is
     * configured.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        audioPlayerViewModel = new ViewModelProvider(this).get(AudioPlayerViewModel.class);
        boolean onLaunch = (savedInstanceState == null);
        
        viewBinding = ActivityStartPageBinding.inflate(getLayoutInflater());
        
        setContentView(viewBinding.getRoot());
        
        // Keeps up to ten pages on each side of the current one alive, so tab fragments keep their
        // state when tabs switch. Swiping is disabled, so pages change only through the tab bar or
        // code.
        viewBinding.viewPager.setOffscreenPageLimit(10);
        viewBinding.viewPager.setUserInputEnabled(false);
        
        // Registered before fragments are restored, so overlays re-created after a configuration
        // change still get their completion callbacks.
        getSupportFragmentManager().addFragmentOnAttachListener(this::handleFragmentAttached);
        
        // The false flag limits these callbacks to fragments directly in this manager, not their
        // child fragments.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentResumed(FragmentManager fm, Fragment f) {
                super.onFragmentResumed(fm, f);
                changeFragmentFocusability(f, true);
            }
            
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v,
                                              Bundle savedInstanceState) {
                changeFragmentFocusability(f, false);
            }
            
            @Override
            public void onFragmentPaused(FragmentManager fm, Fragment f) {
                super.onFragmentPaused(fm, f);
                changeFragmentFocusability(f, false);
            }
            
            // Hides everything else on screen from focus and accessibility while an overlay in
            // instructions_container is resumed. For example, when the title picker resumes, every
            // other root child is blocked and focus moves into the picker. When it pauses, the
            // siblings are re-enabled and focus returns to the pager.
            private void changeFragmentFocusability(Fragment fragment, boolean focusable) {
                View view = fragment.getView();
                if (view != null) {
                    changeViewFocusability(view, focusable);
                    if (fragment.getId() == viewBinding.instructionsContainer.getId()) {
                        for (int i = 0; i < viewBinding.getRoot().getChildCount(); i++) {
                            View v = viewBinding.getRoot().getChildAt(i);
                            if (v != viewBinding.instructionsContainer) {
                                changeViewFocusability(v, !focusable);
                            }
                        }
                        
                        if (focusable) {
                            view.requestFocus();
                        } else {
                            viewBinding.viewPager.requestFocus();
                        }
                    }
                }
            }
            
            // ViewGroups block or allow focus for their whole subtree; plain views toggle their
            // own focusability. NO_HIDE_DESCENDANTS also hides the subtree from accessibility
            // services.
            private void changeViewFocusability(View v, boolean focusable) {
                int setForA11y = focusable ? View.IMPORTANT_FOR_ACCESSIBILITY_YES : View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS;
                int descendantFocus = focusable ? ViewGroup.FOCUS_BEFORE_DESCENDANTS : ViewGroup.FOCUS_BLOCK_DESCENDANTS;
                v.setImportantForAccessibility(setForA11y);
                if (v instanceof ViewGroup viewGroup) {
                    viewGroup.setDescendantFocusability(descendantFocus);
                } else {
                    v.setFocusable(focusable);
                    v.setFocusableInTouchMode(focusable);
                }
            }
        }, false);
        
        // Observed with this activity as lifecycle owner, so events are delivered only while it is
        // at least started.
        viewModel.getValue().uiEvents()
                                                   .observe(this, event -> applyUiEvent(event));
        
        TitleCache.initialize();
        
        if (onLaunch) {
            // Skipped when restoring from saved state, so a recreated activity does not handle the
            // launching intent a second time; later intents arrive through onNewIntent.
            viewModel.getValue().handleIntent(getIntent());
        }
        
        
        AudioPlayerViewExtKt.setupAudioPlayer(viewBinding.audioPlayer, this, this, audioPlayerViewModel);
        
        // The adapter receives a scroll listener wrapping the audio player view, so the tab pages'
        // scrolling is reported to the player.
        startPageFragmentsAdapter = new StartPageAdapter(this,
                new AudioPlayerHostScrollListener(viewBinding.audioPlayer));
        viewBinding.viewPager.setAdapter(startPageFragmentsAdapter);
        
        // First read of the lazy field, creating the manager before a flexible upgrade is
        // requested.
        AppUpgradeManager upgradeManagerValue = (AppUpgradeManager) this.upgradeManager.getValue();
        AppUpgradeManagerKt.requestFlexibleUpgrade(upgradeManagerValue, this);
    }
    
    private void clearDownloadedTitles() {
        // Writes -1 on every resume, since onResume calls this method.
        Preferences.setDownloadedTitles(-1);
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the provider-install error dialog is handled here; every other request code goes to
        // super so registered launchers and fragments still get their results.
        if (requestCode == ERROR_DIALOG_REQUEST_CODE) {
            retryProviderInstall = true;
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
    
    @Override
    public void onDestroy() {
        // Billing is released and bus delivery stopped before teardown. Swapping in an empty
        // content view detaches the inflated hierarchy before super.onDestroy runs.
        BillingManager.getInstance().release();
        EventBus.getDefault().unregister(this);
        setContentView(new View(this));
        super.onDestroy();
    }
    
    @Override
    public void onBackPressed() {
        // Handlers are tried in priority order and the first that consumes the press wins. For
        // example, on tab 2 with no web history, back switches to tab 0, and a second back shows
        // the exit dialog. While the title picker is shown, back only logs, so the picker cannot
        // be left this way.
        if (shouldRemoveInstructionsFragment()) {
            startRemoveInstructionsFragmentFlow();
        } else if (isTitlePickerShown()) {
            ErrorLogger.debug(new Object[0]);
        } else if (viewBinding.audioPlayer.onBackPressed()) {
            // The audio player handled the event.
        } else if (isCurrentTabWebAndGoingBack()) {
            // The custom tab was a web page and we went back by displaying the previous page.
        } else if (switchToFirstTab()) {
            // We switched to the first page tab - fine.
        } else {
            showCloseApplicationDialog();
        }
    }
    
    /**
     * After a token change the title lists are refreshed. A non-empty token means a login
     * succeeded; an empty one is reported as an expired session.
     */
    public void onEventMainThread(UserTokenUpdatedEvent event) {
        hideProgressDialog();
        TitleCache.update(true, (selectedTitles, titleIds) -> onTitleListsChangedNow((List) selectedTitles, (List) titleIds));
        
        if (!event.getToken()
                  .isEmpty()) {
            SnackBarHelper.showSnackBar(getString(se.synenia.media.reader.base.R.string.login_success));
        } else {
            SnackBarHelper.showSnackBar(getString(se.synenia.media.reader.base.R.string.error_session_expired));
        }
    }
    
    @Override
    public void onNewIntent(Intent intent) {
        // The view model handles the intent before super, for every new intent the running
        // activity receives.
        viewModel.getValue().handleIntent(intent);
        
        super.onNewIntent(intent);
    }
    
    @Override
    public void onOpenLoginPageButtonClicked() {
        openSettingsTab();
    }
    
    @Override
    public void onPause() {
        hideProgressDialog();
        // Unregistering here means bus events posted while paused are not delivered to this
        // activity; onResume registers again.
        EventBus.getDefault().unregister(this);
        super.onPause();
    }
    
    @Override
    public void onPostResume() {
        super.onPostResume();
        // A retry is started only when the error-dialog result set the flag, and the flag is
        // cleared either way.
        if (retryProviderInstall) {
            //We can now call down to ProviderInstaller.
            // The asynchronous install must be started on the UI thread, and onPostResume runs there.
            ProviderInstaller.installIfNeededAsync(this, this);
        }
        retryProviderInstall = false;
    }
    
    @Override
    public void onProviderInstallFailed(int pErrorCode, Intent pIntent) {
        
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int clientVersion = GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE;
        // Only these four error codes are treated as resolvable. Any other code, or Play services
        // being unavailable, goes straight to onProviderInstallerNotAvailable. A resolvable code
        // shows the Play services error dialog, whose result comes back through onActivityResult
        // with ERROR_DIALOG_REQUEST_CODE.
        boolean resolvableError = pErrorCode == 1 || pErrorCode == 2 || pErrorCode == 3 || pErrorCode == 9;
        if (!resolvableError || !isGooglePlayServicesAvailable(this)) {
            onProviderInstallerNotAvailable();
            return;
        }
        googleApiAvailability.showErrorDialogFragment(this, pErrorCode, ERROR_DIALOG_REQUEST_CODE,
                dialog -> onProviderInstallFailedDismissedNow(dialog));
        
    }
    
    private void onProviderInstallFailedDismissedNow(final DialogInterface dialogInterface) {
        onProviderInstallerNotAvailable();
    }
    
    public boolean isGooglePlayServicesAvailable(Context context) {
        // Compares the availability result against 0 for the version this app was built with.
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context,
                GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE) == 0;
    }
    
    private void onProviderInstallerNotAvailable() {
    }
    
    @Override
    public void onProviderInstalled() {
        // After a successful provider install, the view model reloads thumbnails if needed.
        viewModel.getValue().reloadThumbnailsIfNeeded();
    }
    
    /**
     * Each resume creates fresh subscriptions bound to the lifecycle scope provider. It then
     * queues a token-validity job, registers for bus events, and after super notifies the view
     * model, opens any pending issue, resets downloaded titles and runs queued jobs.
     */
    @Override
    public void onResume() {
        EventStream<Object> openSelectedTitlePickerFlow =
                viewModel.getValue().openSelectedTitlePickerFlow;
        ScopeValue titlePickerScope = ScopeBinding.bind(getLifecycleScopeProvider());
        new ScopedStream(0, openSelectedTitlePickerFlow, (LifecycleScope) titlePickerScope.value)
                .subscribe(value -> showTitlePickerFromResume(value), StreamErrors.DEFAULT_HANDLER);
        
        EventStream<ShowFavoritesEffect> showTransferFavoritesViewStream =
                viewModel.getValue().showTransferFavoritesViewStream;
        ScopeValue transferFavoritesScope = ScopeBinding.bind(getLifecycleScopeProvider());
        new ScopedStream(0, showTransferFavoritesViewStream, (LifecycleScope) transferFavoritesScope.value)
                .subscribe(effect -> showTransferFavoritesFromResume((ShowFavoritesEffect) effect),
                        StreamErrors.DEFAULT_HANDLER);
        
        EventStream<Boolean> displayConsentIntroFlow = viewModel.getValue().displayConsentIntroFlow;
        ScopeValue consentIntroScope = ScopeBinding.bind(getLifecycleScopeProvider());
        new ScopedStream(0, displayConsentIntroFlow, (LifecycleScope) consentIntroScope.value)
                .subscribe(display -> showCmpIntroFromResume((Boolean) display), StreamErrors.DEFAULT_HANDLER);
        
        ApiRequestHandler.postRequest(new UserTokenValidJob());
        
        // The check prevents a second registration when onResume runs without a matching onPause.
        if (!EventBus.getDefault()
                     .isRegistered(this)) {
            EventBus.getDefault()
                    .register(this);
        }
        
        super.onResume();
        
        viewModel.getValue().onViewResume();
        
        openPendingIssue();
        clearDownloadedTitles();
        
        // Execute onResumeJobs, if any
        synchronized (onResumeJobs) {
            while (!onResumeJobs.isEmpty()) {
                onResumeJobs.remove(0)
                            .run();
            }
        }
    }
    
    /**
     * Launch-flow steps and destinations are subscribed here, so they are delivered while the
     * activity is started. Outstanding store purchases are also processed on every start.
     */
    @Override
    public void onStart() {
        super.onStart();
        
        EventStream<StartPageLaunchStep> launchFlowSteps = viewModel.getValue().launchFlowSteps;
        ScopeValue launchFlowScope = ScopeBinding.bind(getLifecycleScopeProvider());
        ErrorHandler onError = StreamErrors.DEFAULT_HANDLER;
        new ScopedStream(0, launchFlowSteps, (LifecycleScope) launchFlowScope.value).subscribe(value -> {
            StartPageLaunchStep step = (StartPageLaunchStep) value;
            ErrorLogger.debug(new Object[]{step});
            // Each step shows one overlay or action. The fragment's completion callback later
            // calls showNextLaunchFlowStep, which asks the view model for the next step.
            if (step instanceof StartPageLaunchStep.NotificationPermission) {
                askedNotificationPermissions = true;
                syncNotificationPermissionStatus();
            } else if (step instanceof StartPageLaunchStep.NotificationSettings) {
                showNotificationSettings();
            } else if (step instanceof StartPageLaunchStep.Instructions) {
                showInstructionsFragment();
            } else if (step instanceof StartPageLaunchStep.TitlesPicker) {
                showTitlePickerFragment();
            } else if (step instanceof StartPageLaunchStep.StartPage startPage) {
                hideProgressDialog();
                if (!askedNotificationPermissions) {
                    askedNotificationPermissions = true;
                    syncNotificationPermissionStatus();
                }
                setupStartPage(startPage.getModel());
            }
        }, onError);
        
        EventStream<StartPageDestination> destinations =
                viewModel.getValue().consumeStartPageDestination();
        ScopeValue destinationScope = ScopeBinding.bind(getLifecycleScopeProvider());
        new ScopedStream(0, destinations, (LifecycleScope) destinationScope.value)
                .subscribe(destination -> navigateToDestination((StartPageDestination) destination), onError);
        
        // Timestamp taken before purchase processing, so the debug log reports how long processing
        // outstanding purchases took.
        long preUpgradeNanoTime = System.nanoTime();
        CompletableTask outstandingPurchases = BillingManager.getInstance().processOutstandingPurchases();
        ScopeValue purchasesScope = ScopeBinding.bind(getLifecycleScopeProvider());
        new ScopedCompletable(0, outstandingPurchases, (LifecycleScope) purchasesScope.value)
                .subscribe(() -> logElapsedTimeNanos(preUpgradeNanoTime),
                        error -> logStartErrorDetails((Throwable) error));
    }
    
    /**
     * An error model shows the no-config view, but only while no tabs exist. A success model is
     * stored, colours the status bar, may start cleanup of old issues, and builds the tabs the
     * first time only.
     */
    private void setupStartPage(final StartPageModel startPageModel) {
        if (startPageModel.isError()) {
            handleStartPageConfigFetchingError();
        } else {
            this.successStartPageModel = (StartPageModel.Success) startPageModel;
            final long preStartPageTime = System.nanoTime();
            
            appConfigUpdated = true;
            setStatusBarColor(this.successStartPageModel.getTopBarBackgroundColor()
                                                              .resolveColor(this));
            
            if (this.successStartPageModel.getStartPageData() != null) {
                // The current title ids are handed to the background deletion job, which runs off
                // the main thread.
                List<Integer> validTitles = TitleCache.getTitleIds();
                Dispatch.async.bg(new DeleteOldIssuesJob(validTitles));
            }
            
            if (!viewPagerIsSet) {
                // On first setup with a connection already present, an InternetRestoredEvent is
                // posted so listeners react as if connectivity had just returned.
                if (ConnectivityUtils.isConnectedToInternet()) {
                    InternetRestoredEvent.post();
                }
                StartPageModel.Success.TabPagesModel tabPagesModel = this.successStartPageModel.getTabPagesModel();
                startPageFragmentsAdapter.setTabPages(tabPagesModel.getTabPages());
                // Tab selection switches the pager page by id; reselection goes to the tab
                // fragment's reselect handler.
                startPageTabsController = new StartPageTabsController(this,
                        viewBinding.tabBar,
                        id -> setStartPageFromTabIdNow(id),
                        id -> handleTabReselectedNow(id));
                startPageTabsController.setupTabBar(tabPagesModel);
                
                // Keeps the tab bar in sync when the page changes from code, for example through
                // switchToFirstTab or a destination.
                viewBinding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                    @Override
                    public void onPageSelected(int position) {
                        startPageTabsController.checkMenuItem(position);
                    }
                });
                viewPagerIsSet = true;
                
                // Applies a tab switch that was requested before the binding existed, once the
                // tabs it refers to are in the adapter.
                if (pendingOpenTabType != null) {
                    setStartPageFragmentFromTabType(pendingOpenTabType);
                    pendingOpenTabType = null;
                }
            }
            
            final long postStartPageTime = System.nanoTime();
            
            // Converts to microseconds, then divides by 1000 to get fractional milliseconds. For
            // example, 2,345,678 ns becomes 2345 µs, which is 2.345 ms.
            float elapsedMillis = (float) TimeUnit.NANOSECONDS.toMicros(postStartPageTime - preStartPageTime) / 1000;
            ErrorLogger.debug(new Object[]{elapsedMillis});
        }
    }
    
    private AppUpgradeManager createUpgradeManager() {
        // Resolves the manager from this activity's Koin scope, so activity-scoped definitions
        // apply.
        return getScope().get(JvmClassMappingKt.getKotlinClass(AppUpgradeManager.class), null, null);
    }
    
    private boolean containsTab(TabPage.TabPageType tabPageType) {
        // The adapter returns a negative position when no tab of that type exists.
        int position = startPageFragmentsAdapter.getPositionFromTabType(tabPageType);
        return position >= 0;
    }
    
    /**
     * Scans only this manager's top-level fragments and returns the last match, or null when the
     * titles overview has not been created.
     */
    private TitlesOverviewFragment getTitleOverviewFragment() {
        TitlesOverviewFragment fragment = null;
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof TitlesOverviewFragment) {
                fragment = (TitlesOverviewFragment) f;
            }
        }
        return fragment;
    }
    
    public void openMyContentTab() {
        setStartPageFragmentFromTabType(TabPage.TabPageType.MY_CONTENT);
    }
    
    public void openSettingsTab() {
        setStartPageFragmentFromTabType(TabPage.TabPageType.SETTINGS);
    }
    
    /**
     * Any existing dialog is replaced first. Nothing is shown while another dialog is open or the
     * no-config view is visible. Cancelling the dialog cancels that issue's download; with a null
     * identifier, cancelling only closes the dialog.
     */
    public void showProgressDialog(String message, final IssueIdentifier issueIdentifier) {
        hideProgressDialog();
        if (dialogIsOpen || viewBinding.noAppConfigView.getRoot()
                                                       .getVisibility() == View.VISIBLE) { return; }
        
        downloadProgressDialog = new ProgressDialog(this);
        downloadProgressDialog.setIndeterminate(true);
        downloadProgressDialog.setMessage(message);
        if (issueIdentifier != null) {
            downloadProgressDialog.setOnCancelListener(dialog -> cancelIssueDownloadNow(issueIdentifier, dialog));
        }
        downloadProgressDialog.show();
    }
    
    /**
     * Synchronized so that dismissing and clearing the field happen together if called from more
     * than one thread.
     */
    public synchronized void hideProgressDialog() {
        if (downloadProgressDialog != null) {
            downloadProgressDialog.dismiss();
            downloadProgressDialog = null;
        }
    }
    
    public void selectTabInTabLayout(int position) {
        // The guard covers calls made before onCreate has inflated the binding. The switch is
        // unanimated.
        if (viewBinding == null) { return; }
        
        viewBinding.viewPager.setCurrentItem(position, /* animate */ false);
    }
    
    /**
     * Opens the issue at the part, article and page given by the event, then clears any pending
     * issue so onResume does not open it again.
     */
    public synchronized void onEventMainThread(final OpenIssueEvent event) {
        ReplicaNavigationHelper.INSTANCE.openIssue(event.mContextIssueIdentifier,
                event.mIssue,
                event.partId,
                event.articleId,
                event.pageNr,
                event.searchBoxes,
                this);
        issueIdentifierToOpen = null;
    }
    
    public void onEventMainThread(final IssueFetchFailedEvent event) {
        hideProgressDialog();
        
        // Failures hide the progress dialog but show no snackbar while a modal dialog is already
        // on screen.
        if (!dialogIsOpen) {
            SnackBarHelper.showSnackBar(getString(se.synenia.media.reader.base.R.string.snackbar_open_issue_failed));
        }
    }
    
    public void onEventMainThread(final IssueBundleDownloadFailedEvent event) {
        hideProgressDialog();
        if (!dialogIsOpen) {
            SnackBarHelper.showSnackBar(getString(se.synenia.media.reader.base.R.string.fetch_issue_all_failed));
        }
    }
    
    public void onEventMainThread(final AccessDeniedEvent event) {
        hideProgressDialog();
        
        // No dialog is shown while the activity is finishing. The cached issue info may be null
        // when the issue is not in IssueInfoCache.
        if (!isFinishing()) {
            IssueInfo issueInfo = IssueInfoCache.get(event.mIssueIdentifier);
            if (Log.isLoggable(TAG, Log.DEBUG) && issueInfo != null) {
                issueInfo.toString();
                ErrorLogger.debug(new Object[0]);
            }
            showAccessDialog(issueInfo, event.mOnRetry);
        }
    }
    
    public void onEventMainThread(final TrialPeriodExpiredEvent trialPeriodExpiredEvent) {
        hideProgressDialog();
        if (!isFinishing()) {
            // Removing the sticky event stops the same expiry from being handled again.
            EventBus.getDefault()
                    .removeStickyEvent(trialPeriodExpiredEvent);
            IssueInfo issueInfo = IssueInfoCache.get(trialPeriodExpiredEvent.mIssueIdentifier);
            if (Log.isLoggable(TAG, Log.DEBUG) && issueInfo != null) {
                issueInfo.toString();
                ErrorLogger.debug(new Object[0]);
            }
            showAccessDialog(issueInfo, trialPeriodExpiredEvent.mRetryCallback);
        }
    }
    
    public void onEventMainThread(final SubscriptionRequiredEvent subscriptionRequiredEvent) {
        hideProgressDialog();
        
        // The progress dialog is hidden before the finishing check and again after it, then the
        // sticky event is removed so it is handled once.
        if (isFinishing()) { return; }
        
        hideProgressDialog();
        EventBus.getDefault()
                .removeStickyEvent(subscriptionRequiredEvent);
        IssueInfo issueInfo = IssueInfoCache.get(subscriptionRequiredEvent.mIssueIdentifier);
        showAccessDialog(issueInfo, subscriptionRequiredEvent.mRetryCallback);
    }
    
    /**
     * Asks before the downloaded issue is removed from the device.
     */
    public void onEventMainThread(final StartPageAskRemoveIssueEvent event) {
        AlertBuilder builder = new AlertBuilder(this);
        AlertParams params = (AlertParams) builder.params;
        params.message = getString(se.synenia.media.reader.base.R.string.remove_downloaded_issue, event.issueInfo.getName());
        params.positiveButtonText = getText(se.synenia.media.reader.base.R.string.button_yes);
        // Deletion runs on the background dispatcher, receiving the issue info and the reason
        // text. The No button has no listener of its own.
        params.positiveButtonListener = (dialog, which) -> Dispatch.async.bg(new DispatchRunnable(6, event.issueInfo, "asked by the user"));
        params.negativeButtonText = getText(se.synenia.media.reader.base.R.string.button_no);
        builder.show();
    }
    
    /**
     * Every programmatic page change is unanimated.
     */
    private void setCurrentStartPageFragmentItem(int position) {
        viewBinding.viewPager.setCurrentItem(position, /* animate */ false);
    }
    
    // Falls back to the first tab when the id is unknown.
    private void setStartPageFragmentFromTabId(String tabId) {
        int position = startPageFragmentsAdapter.getPositionFromId(tabId);
        if (position < 0) { position = 0; }
        
        setCurrentStartPageFragmentItem(position);
    }
    
    private void setStartPageFragmentFromTabType(TabPage.TabPageType tabPageType) {
        // Before the binding exists, only the last requested tab type is remembered;
        // setupStartPage applies it later. An unknown type falls back to position 0, the first
        // tab.
        if (viewBinding == null) {
            pendingOpenTabType = tabPageType;
            return;
        }
        
        int position = startPageFragmentsAdapter.getPositionFromTabType(tabPageType);
        if (position < 0) { position = 0; }
        setCurrentStartPageFragmentItem(position);
    }
    
    /**
     * Only custom tabs holding a WebFragment can consume back; the result is what the fragment's
     * goBack returns.
     */
    private boolean isCurrentTabWebAndGoingBack() {
        int currentTabIndex = viewBinding.viewPager.getCurrentItem();
        if (!startPageFragmentsAdapter.isPositionACustomTab(currentTabIndex)) {
            return false;
        }
        
        WebFragment webFragment = getCustomTabFragment(currentTabIndex);
        return webFragment != null && webFragment.goBack();
    }
    
    private WebFragment getCustomTabFragment(int tabIndex) {
        Fragment customTab = startPageFragmentsAdapter.getFragmentByPosition(tabIndex);
        if (customTab instanceof WebFragment) {
            return (WebFragment) customTab;
        }
        return null;
    }
    
    /**
     * Returns false when already on the first tab, letting onBackPressed fall through to the exit
     * dialog.
     */
    private boolean switchToFirstTab() {
        if (viewBinding.viewPager.getCurrentItem() != 0) {
            setCurrentStartPageFragmentItem(0);
            return true;
        }
        return false;
    }
    
    private boolean isTitlePickerShown() {
        return getSupportFragmentManager().findFragmentByTag(TAG_TITLE_PICKER) != null;
    }
    
    /**
     * Shows the no-connection view with its fonts set. Retry hands control back to the view model
     * and hides the view until the next model arrives.
     */
    private void setupNoAppconfigView() {
        Typeface typeface = ContextHelpers.regularTypeface(this);
        Typeface boldTypeface = ContextHelpers.typeface(this, FontWeight.BOLD);
        viewBinding.noAppConfigView.noInternetText.setTypeface(boldTypeface);
        viewBinding.noAppConfigView.retryInstructionsText.setTypeface(typeface);
        viewBinding.noAppConfigView.getRoot()
                                   .setVisibility(View.VISIBLE);
        viewBinding.noAppConfigView.retryText.setTypeface(ContextHelpers.regularTypeface(this));
        viewBinding.noAppConfigView.retryText.setOnClickListener(v -> retryNoAppConfig(v));
    }
    
    
    /**
     * Returns Unit because StartPageTabsController takes Kotlin function callbacks.
     */
    private Unit setStartPageFromTabIdNow(String tabId) {
        setStartPageFragmentFromTabId(tabId);
        return Unit.INSTANCE;
    }
    
    private Unit handleTabReselectedNow(String tabId) {
        handleTabReselected(tabId);
        return Unit.INSTANCE;
    }
    
    private void handleTabReselected(String tabId) {
        // Only tab fragments implementing ReselectableTab react to a reselect; other tabs ignore
        // it.
        Fragment currentTab = startPageFragmentsAdapter.getFragmentById(tabId);
        if (currentTab instanceof ReselectableTab) {
            ((ReselectableTab) currentTab).onReselected();
        }
    }
    
    private void showNextLaunchFlowStep() {
        // Once the launch flow is finished this does nothing. Otherwise the current overlay is
        // removed first, so the next step's fragment does not stack on it.
        if (viewModel.getValue().getLaunchFlowFinished()) {
            return;
        }
        
        Fragment instructionsFragment = getSupportFragmentManager().findFragmentById(R.id.instructions_container);
        if (instructionsFragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(instructionsFragment);
            transaction.commit();
        }
        
        // The next step is emitted on launchFlowSteps and handled by the subscription made in
        // onStart.
        viewModel.getValue().nextLaunchFlowStep();
    }
    
    @Override
    public void setDialogIsOpen(boolean dialogIsOpen) {
        this.dialogIsOpen = dialogIsOpen;
    }
    
    /**
     * Does nothing if a dialog is already open or a purchase is running. Otherwise it marks a
     * dialog open before showing, so a second request arriving meanwhile is ignored.
     */
    public void showPurchaseDialog(IssueInfo issueInfo, Runnable retryCallback) {
        if (!dialogIsOpen && !BillingManager.getInstance()
                                             .isPurchaseInProgress()) {
            dialogIsOpen = true;
            PurchaseModalDialog.newInstance(issueInfo.getIdentifier(), issueInfo.thumbnail, issueInfo.name, retryCallback)
                               .show(this);
        }
    }
    
    public void showSubscriptionDialog() {
        SubscriptionModalDialog.newInstance()
                               .show(this);
    }
    
    private void showAccessDialog(IssueInfo issueInfo, final Runnable retryCallback) {
        // The view model decides which dialog applies; applyUiEvent handles the
        // ShowSubscriptionDialog and ShowPurchaseDialog side effects it observes.
        if (dialogIsOpen) { return; }
        
        viewModel.getValue().showAccessDialog(issueInfo, retryCallback);
    }
    
    public void openPendingIssue() {
        // The identifier is cleared right after the download service is asked to open it, so each
        // pending issue is opened once.
        if (issueIdentifierToOpen == null) { return; }
        
        IssueDownloadService.forIssue(issueIdentifierToOpen)
                            .with(this::openIssueFromPendingNow)
                            .open();
        issueIdentifierToOpen = null;
    }
    
    public void openPodcastBrowser() {
        // Switches to an existing podcasts tab; without such a tab the browser opens as a separate
        // activity.
        if (containsTab(TabPage.TabPageType.PODCASTS)) {
            setStartPageFragmentFromTabType(TabPage.TabPageType.PODCASTS);
            return;
        }
        
        startActivity(PodcastBrowserActivity.Companion.podcastBrowserIntent(this));
    }
    
    private void handleStartPageConfigFetchingError() {
        // Once tabs exist, a failed config fetch leaves the current start page in place.
        if (!viewPagerIsSet) {
            setupNoAppconfigView();
        }
    }
    
    private boolean shouldRemoveInstructionsFragment() {
        return getSupportFragmentManager().findFragmentByTag(INSTRUCTIONS_FRAGMENT_TAG) != null;
    }
    
    @Override
    public void startOAuthActivity(Uri loginUri) {
        login.launch(loginUri);
    }
    
    @Override
    public void startAuthorityActivity(final BaseAuthority authority,
                                       final Class<? extends Activity> cls,
                                       final int resultId,
                                       Bundle bundle) {
        // The authority is stored under resultId, and the bundle replaces all extras on the intent
        // before launch.
        authorityRequests.put(resultId, authority);
        Intent intent = new Intent(this, cls);
        intent.replaceExtras(bundle);
        
        customLoginActivityContract.launch(intent);
    }
    
    public void startRemoveInstructionsFragmentFlow() {
        // After the launch flow is finished, closing the instructions just removes them. During
        // the flow, closing them moves on to the next step.
        if (viewModel.getValue().getLaunchFlowFinished()) {
            Fragment instructionsFragment = getSupportFragmentManager().findFragmentByTag(INSTRUCTIONS_FRAGMENT_TAG);
            if (instructionsFragment != null) {
                FragmentManager fragMan = getSupportFragmentManager();
                FragmentTransaction transaction = fragMan.beginTransaction();
                transaction.remove(instructionsFragment);
                transaction.commit();
            }
        } else {
            showNextLaunchFlowStep();
        }
    }
    
    public void showInstructionsFragment() {
        if (this.getSupportFragmentManager().findFragmentByTag(INSTRUCTIONS_FRAGMENT_TAG) == null) {
            
            // Custom instructions are used only when the resolved layout value is not a reference
            // and its data is positive. A missing resource is logged, and the default
            // InstructionsFragment is used.
            boolean hasCustomInstructionsLayout = false;
            try {
                TypedValue tv = new TypedValue();
                getResources().getValue(R.layout.layout_custom_instructions,
                        tv,
                        true);
                hasCustomInstructionsLayout = tv.type != TypedValue.TYPE_REFERENCE
                                              && (tv.data > 0);
            } catch (Resources.NotFoundException ex) {
                ErrorLogger.error(new Object[0]);
            }
            
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            final int fadeIn = androidx.appcompat.R.anim.abc_fade_in;
            // Fades in for both enter and exit; pop transitions have no animation.
            transaction.setCustomAnimations(fadeIn, fadeIn, 0, 0);
            Fragment instructionFragment =
                    hasCustomInstructionsLayout ? new CustomInstructionFragment()
                            : new InstructionsFragment();
            transaction.replace(R.id.instructions_container, instructionFragment, INSTRUCTIONS_FRAGMENT_TAG);
            transaction.commit();
        }
    }
    
    private void showTransferFavoritesFromResume(ShowFavoritesEffect effect) {
        showTransferFavoritesDialog(effect);
    }
    
    /**
     * The consent intro is shown only when the stream emits true.
     */
    private void showCmpIntroFromResume(Boolean effect) {
        if (effect) { ConsentManagementModuleHolder.displayCmpIntroDialog(this); }
    }
    
    /**
     * Destination types other than the four handled here are ignored.
     */
    private void navigateToDestination(StartPageDestination destination) {
        if (destination instanceof StartPageDestination.Tab tab) {
            selectTabInTabLayout(tab.getIndex());
        } else if (destination instanceof StartPageDestination.CustomTab customTab) {
            navigateToCustomTab(customTab.getIndex(), customTab.getLink());
        } else if (destination instanceof StartPageDestination.Screen screen) {
            navigateToDeeplink(screen.getDestination());
        } else if (destination instanceof StartPageDestination.Replica replica) {
            ReplicaNavigationHelper.INSTANCE.openIssue(replica.getContextIssueIdentifier(),
                    replica.getIssue(),
                    replica.getPartId(),
                    replica.getPageNr(),
                    replica.getSearchBoxes(),
                    replica.getReplicaDestination(),
                    this);
        }
    }
    
    private void navigateToCustomTab(int index, Uri link) {
        if (viewBinding == null) { return; }
        
        // Out-of-range indexes are logged and dropped. For example, index 5 with five tabs (valid
        // 0–4) is rejected.
        if (index < 0 || index >= startPageFragmentsAdapter.getItemCount()) {
            ErrorLogger.warn(new Object[]{index});
            return;
        }
        
        selectTabInTabLayout(index);
        
        // If the tab fragment exists, the link loads now. If not, a one-shot attach listener waits
        // for a WebFragment with the adapter's tag for that position, loads the link, and removes
        // itself.
        if (link != null) {
            Fragment fragment = startPageFragmentsAdapter.getFragmentByPosition(index);
            if (fragment != null) {
                if (fragment instanceof WebFragment) {
                    ((WebFragment) fragment).loadUrl(link.toString());
                } else {
                    ErrorLogger.warn(new Object[]{index});
                }
            } else {
                String tag = startPageFragmentsAdapter.getFragmentTagByPosition(index);
                getSupportFragmentManager().addFragmentOnAttachListener(new FragmentOnAttachListener() {
                    @Override
                    public void onAttachFragment(FragmentManager fm, Fragment fragment) {
                        if (fragment instanceof WebFragment) {
                            WebFragment webFragment = (WebFragment) fragment;
                            if (webFragment.getTag() != null && webFragment.getTag()
                                                                           .equals(tag)) {
                                fm.removeFragmentOnAttachListener(this);
                                webFragment.loadUrl(link.toString());
                            }
                        }
                    }
                });
            }
        }
    }
    
    private void navigateToDeeplink(ScreenDestination destination) {
        if (destination instanceof Destination.SectionPage) {
            openSectionPageDestination(((Destination.SectionPage) destination));
        } else if (destination instanceof Destination.ChooseTitle) {
            openTitlePickerDestination(((Destination.ChooseTitle) destination));
        } else if (destination instanceof Destination.Title) {
            openTitleDestination(((Destination.Title) destination));
        } else if (destination instanceof Destination.PodcastChannel) {
            openPodcastDestination((Destination.PodcastChannel) destination);
        } else if (destination instanceof Destination.PodcastChannelEpisode) {
            openPodcastEpisodeDestination((Destination.PodcastChannelEpisode) destination);
        }
    }
    
    private void openSectionPageDestination(Destination.SectionPage destination) {
    }
    
    private void openTitlePickerDestination(Destination.ChooseTitle destination) {
        showTitlePickerFragment();
    }
    
    private void openTitleDestination(Destination.Title destination) {
        // Posted to the pager so the tab switch and fragment lookup run on a later pass of the
        // main loop rather than inside the current navigation call.
        viewBinding.viewPager.post(() -> openTitleNow(destination));
    }
    
    private void openPodcastDestination(Destination.PodcastChannel destination) {
        viewBinding.viewPager.post(() -> openPodcastChannelNow(destination));
    }
    
    private void openPodcastEpisodeDestination(Destination.PodcastChannelEpisode destination) {
        viewBinding.viewPager.post(() -> openPodcastEpisodeNow(destination));
    }
    
    public void showTitlePickerFragment() {
        // The picker shares instructions_container with the other overlays, so replace removes
        // whichever overlay is there.
        if (isTitlePickerShown()) { return; }
        
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        final int fadeIn = androidx.appcompat.R.anim.abc_fade_in;
        transaction.setCustomAnimations(fadeIn, fadeIn, 0, 0);
        UserTitlePickerDialog newInstance = new UserTitlePickerDialog();
        transaction.replace(R.id.instructions_container,
                newInstance,
                TAG_TITLE_PICKER);
        transaction.commit();
    }
    
    private static void ignoreTransferFavoritesNow(DialogInterface dialog, int which) {
    }
    
    private void transferTitlesNow(DialogInterface dialog, int which) {
        viewModel.getValue().transferTitles();
    }
    
    private void showTransferFavoritesDialog(ShowFavoritesEffect effect) {
        AlertBuilder builder = new AlertBuilder(this);
        String title = getString(se.synenia.media.reader.base.R.string.transfer_favorite_title);
        AlertParams params = (AlertParams) builder.params;
        params.title = title;
        // The message includes the number of new favourites from the effect. Yes asks the view
        // model to transfer titles; No does nothing further.
        params.message = getString(se.synenia.media.reader.base.R.string.transfer_favorite_body,
                Integer.valueOf(effect.getNewFavoritesCount()));
        params.positiveButtonText = params.context.getText(se.synenia.media.reader.base.R.string.button_yes);
        params.positiveButtonListener = (dialog, which) -> transferTitlesNow(dialog, which);
        params.negativeButtonText = params.context.getText(se.synenia.media.reader.base.R.string.button_no);
        params.negativeButtonListener = (dialog, which) -> ignoreTransferFavoritesNow(dialog, which);
        builder.show();
    }
    
    private static void onTitleListsChangedNow(List selectedTitles, List titleIds) {
    }
    
    private void showTitlePickerFromResume(Object effect) {
        showTitlePickerFragment();
    }
    
    private static void ignoreCloseDialog(DialogInterface dialog, int which) {
    }
    
    /**
     * Yes finishes this activity; No leaves it running.
     */
    private void showCloseApplicationDialog() {
        AlertBuilder builder = new AlertBuilder(this);
        String title = getString(se.synenia.media.reader.base.R.string.exit_app);
        AlertParams params = (AlertParams) builder.params;
        params.title = title;
        params.positiveButtonText = params.context.getText(se.synenia.media.reader.base.R.string.button_yes);
        params.positiveButtonListener = (dialog, which) -> closeApplicationNow(dialog, which);
        params.negativeButtonText = params.context.getText(se.synenia.media.reader.base.R.string.button_no);
        params.negativeButtonListener = (dialog, which) -> ignoreCloseDialog(dialog, which);
        builder.show();
    }
    
    private void closeApplication() {
        this.finish();
    }
    
    private void closeApplicationNow(DialogInterface _dialog, int _clickId) {
        closeApplication();
    }
    
    /**
     * The dialog cannot be cancelled, so the user must choose. Accepting launches the system
     * permission request; declining records the choice so the rationale is not shown again.
     */
    private void showNotificationPermissionRationaleDialog() {
        AlertBuilder builder = new AlertBuilder(this);
        AlertParams params = (AlertParams) builder.params;
        params.message = params.context.getText(
                se.synenia.media.reader.base.R.string.notifications_permission_rationale_message);
        params.cancelable = false;
        params.positiveButtonText = params.context.getText(
                se.synenia.media.reader.base.R.string.notifications_permission_rationale_ok_button_label);
        params.positiveButtonListener = (dialog, which) -> requestNotificationPermissionNow(dialog, which);
        params.negativeButtonText = params.context.getText(
                se.synenia.media.reader.base.R.string.notifications_permission_rationale_no_button_label);
        params.negativeButtonListener = (dialog, which) -> markRationaleDeclined(dialog, which);
        builder.show();
    }
    
    private void showNotificationSettings() {
        // Skipped if the settings overlay is already present; it is opened with an argument of
        // true and replaces any overlay in instructions_container.
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.findFragmentByTag(TAG_NOTIFICATION_SETTINGS) != null) { return; }
        
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        final int fadeIn = androidx.appcompat.R.anim.abc_fade_in;
        transaction.setCustomAnimations(fadeIn, fadeIn, 0, 0);
        NotificationSettingsFragment newInstance = NotificationSettingsFragment.newInstance(true);
        transaction.replace(R.id.instructions_container,
                newInstance,
                TAG_NOTIFICATION_SETTINGS);
        transaction.commit();
    }
    
    private void requestNotificationPermissionNow(DialogInterface _dialog, int _clickId) {
        requestNotificationPermissionLauncher.launch(Unit.INSTANCE);
    }
    
    private static void markRationaleDeclined(DialogInterface dialog, int which) {
        Preferences.setUserDeclinedNotificationPermissionRationale();
        dialog.dismiss();
    }
    
    private void syncNotificationPermissionStatus() {
        // The POST_NOTIFICATIONS runtime permission exists only from Android 13 (TIRAMISU), so
        // earlier versions skip this.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return;
        
        if (viewModel.getValue().getAreNotificationsEnabled()) {
            return;
        }
        
        // With notifications off, the rationale is shown when the system asks for it and the user
        // has not declined it before. If it was declined, the check only logs. Without a rationale
        // the permission is requested directly.
        boolean shouldShowRequestPermissionRationale =
                ContextHelpers.shouldShowPermissionRationale(this, "android.permission.POST_NOTIFICATIONS");
        if (shouldShowRequestPermissionRationale) {
            if (!Preferences.hasUserDeclinedNotificationRationale()) {
                showNotificationPermissionRationaleDialog();
            } else {
                ErrorLogger.info(new Object[0]);
            }
        } else {
            requestNotificationPermissionLauncher.launch(Unit.INSTANCE);
        }
    }
    
    /**
     * Static methods such as this one forward their arguments to a private handler, letting code
     * outside this class reach it.
     */
    public static void ignoreTransferFavoritesDialog(DialogInterface _dialog, int _clickId) {
        ignoreTransferFavoritesNow(_dialog, _clickId);
    }
    
    public static void transferFavoritesConfirmed(StartPageActivity activity, DialogInterface _dialog,
                                                  int _clickId) {
        activity.transferTitlesNow(_dialog, _clickId);
    }
    
    public static void navigateToStartPageDestination(StartPageActivity activity,
                                                      StartPageDestination startPageDestination) {
        activity.navigateToDestination(startPageDestination);
    }
    
    public static void onCloseDialogIgnored(DialogInterface _dialog, int _clickId) {
        ignoreCloseDialog(_dialog, _clickId);
    }
    
    public static void onCloseApplicationConfirmed(StartPageActivity activity, DialogInterface _dialog,
                                                   int _clickId) {
        activity.closeApplicationNow(_dialog, _clickId);
    }
    
    public static void requestNotificationPermissionConfirmed(StartPageActivity activity,
                                                              DialogInterface _dialog, int _clickId) {
        activity.requestNotificationPermissionNow(_dialog, _clickId);
    }
    
    public static void declineNotificationRationale(DialogInterface _dialog, int _clickId) {
        markRationaleDeclined(_dialog, _clickId);
    }
    
    public static void cancelIssueDownload(IssueIdentifier issueIdentifier, DialogInterface dialog) {
        cancelIssueDownloadNow(issueIdentifier, dialog);
    }
    
    private static void cancelIssueDownloadNow(IssueIdentifier issueIdentifier, DialogInterface dialog) {
        // The dialog argument is unused; only the download job for the identifier is cancelled.
        IssueDownloadService.cancelJob(issueIdentifier);
    }
    
    private void retryNoAppConfig(View v) {
        // Asks the view model to retry, then hides the no-config view; a repeated error from
        // setupStartPage shows it again while no tabs exist.
        viewModel.getValue().retryClicked();
        viewBinding.noAppConfigView.getRoot()
                                   .setVisibility(View.GONE);
    }
    
    private void onNotificationSettingsDone(Boolean result) {
        // The permission result is not inspected; any outcome moves the launch flow on.
        showNextLaunchFlowStep();
    }
    
    private static void dismissAudioErrorDialogAction(AlertDialog dialog, View v) {
        dialog.dismiss();
    }
    
    /**
     * Builds a custom alert layout. The OK button's listener is attached after show, because it
     * needs the created dialog to dismiss it.
     */
    private void displayAudioErrorAlertDialog() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View layout = inflater.inflate(R.layout.dialog_alert, null);
        TextView dialogTitle = (TextView) layout.findViewById(R.id.title_label);
        TextView dialogMessage = (TextView) layout.findViewById(R.id.message_label);
        Typeface typeface = ContextHelpers.regularTypeface(this);
        dialogMessage.setTypeface(typeface);
        dialogMessage.setText(se.synenia.media.reader.base.R.string.connection_error_server_unavailable);
        dialogTitle.setTextSize(ViewUtils.spToPx(10.0));
        
        AlertBuilder alertBuilder = new AlertBuilder(this);
        ((AlertParams) alertBuilder.params).view = layout;
        
        AlertDialog alert = alertBuilder.show();
        
        View button = layout.findViewById(R.id.ok_button);
        button.setOnClickListener(v -> dismissAudioErrorDialogAction(alert, v));
    }
    
    private void applyUiEvent(StartPageViewModel.StartPageUiEvent event) {
        // getContentIfNotHandled yields null for an event already consumed, so re-observation does
        // not repeat a dialog or snackbar.
        final StartPageViewModel.StartPageSideEffect content = event.getContentIfNotHandled();
        
        if (content != null) {
            if (content instanceof StartPageViewModel.ShowSubscriptionDialog) {
                showSubscriptionDialog();
            } else if (content instanceof StartPageViewModel.ShowPurchaseDialog) {
                StartPageViewModel.ShowPurchaseDialog dialog = (StartPageViewModel.ShowPurchaseDialog) content;
                showPurchaseDialog(dialog.getIssueInfo(), dialog.getRetryCallback());
            } else if (content instanceof StartPageViewModel.ShowNotificationSettingsSaveTopicsError) {
                SnackBarHelper.showSnackBar(getString(se.synenia.media.reader.base.R.string.notification_settings_save_topics_error_msg));
            } else if (content instanceof StartPageViewModel.ShowNotificationSettingsSaveAutoDownloadsError) {
                SnackBarHelper.showSnackBar(getString(se.synenia.media.reader.base.R.string.notification_settings_save_automatic_downloads_error_msg));
            } else if (content instanceof StartPageViewModel.ShowNotificationSettingsSaveError) {
                SnackBarHelper.showSnackBar(getString(se.synenia.media.reader.base.R.string.notification_settings_save_error_msg));
            }
        }
    }
    
    /**
     * Clears the translucent status flag so the solid colour shows, then passes the colour to the
     * audio player view model.
     */
    private void setStatusBarColor(final int color) {
        Window window = getWindow();
        window.addFlags(Integer.MIN_VALUE);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(color);
        audioPlayerViewModel.statusBarColorChanged(color);
    }
    
    private static void logPurchaseFlowStartedNow() {
        ErrorLogger.debug(new Object[0]);
    }
    
    /**
     * On success, the download service opens the purchased issue.
     */
    private static void completePurchaseNow(final PurchaseResult purchaseResult) {
        ErrorLogger.debug(new Object[]{purchaseResult});
        
        IssueDownloadService.forIssue(purchaseResult.getIssueIdentifier())
                            .open();
    }
    
    private void handlePurchaseError(StoreProduct skuDetails, Throwable throwable) {
        ErrorLogger.error(new Object[]{skuDetails.productId});
        // Every failure is logged with the product id; only validation failures show a snackbar
        // and hide the progress dialog.
        if (throwable instanceof PurchaseValidationException) {
            SnackBarHelper.showSnackBar(getString(se.synenia.media.reader.base.R.string.an_error_occurred));
            hideProgressDialog();
        }
    }
    
    private void processLoginResult(final OAuthActivity.LoginResult result) {
        
        // Success only logs; the UI reacts later through UserTokenUpdatedEvent.
        if (result instanceof OAuthActivity.LoginResult.Success) {
            ErrorLogger.info(new Object[0]);
            return;
        }
        
        if (result instanceof OAuthActivity.LoginResult.Error) {
            int errorCode = ((OAuthActivity.LoginResult.Error) result).getErrorCode();
            ErrorLogger.warn(new Object[]{errorCode});
            
            // Only the no-browser and general error codes get a snackbar. For every error, an
            // active OAuth authority is told the login activity failed.
            if (errorCode == OAuthActivity.ERROR_NO_BROWSER) {
                SnackBarHelper.showSnackBar(getString(se.synenia.media.reader.base.R.string.login_failed_no_browser));
            } else if (errorCode == OAuthActivity.ERROR_GENERAL) {
                SnackBarHelper.showSnackBar(getString(se.synenia.media.reader.base.R.string.login_failed_general));
            }
            
            BaseAuthority activeAuthority = AuthorityFactory.getAuthority();
            if (activeAuthority instanceof OAuthAuthority) {
                OAuthAuthority oAuth = (OAuthAuthority) activeAuthority;
                oAuth.loginActivityError();
            }
        }
    }
    
    private void onLaunchFlowStepDone(int resultCode, String ignore) {
        showNextLaunchFlowStep();
    }
    
    private void handleFragmentAttached(FragmentManager fragmentManager, Fragment fragment) {
        // Gives the notification settings fragment and the title picker their completion
        // callbacks, both of which advance the launch flow.
        if (fragment instanceof NotificationSettingsFragment) {
            ((NotificationSettingsFragment) fragment).setCallback(() -> showNextLaunchFlowStep());
            return;
        }
        if (fragment instanceof UserTitlePickerDialog) {
            ((UserTitlePickerDialog) fragment).setOnTitleSelectedListener(this::onLaunchFlowStepDone);
        }
    }
    
    private static void handleAuthorityResultNow(ActivityResultData result) {
        // Passes the launcher's result code and data to the current authority from
        // AuthorityFactory under id 0.
        final int ownId = 0;
        AuthorityFactory.getAuthority()
                        .onResult(ownId, result.resultCode, result.data);
    }
    
    public static boolean hasAskedNotificationPermissions(StartPageActivity startPageActivity) {
        return startPageActivity.askedNotificationPermissions;
    }
    
    public static void logStartError(Throwable t) {
        logStartErrorDetails(t);
    }
    
    public static void applyStartPageModel(StartPageActivity activity, StartPageModel startPageModel) {
        activity.setupStartPage(startPageModel);
    }
    
    public static void showNotificationSettingsFragment(StartPageActivity activity) {
        activity.showNotificationSettings();
    }
    
    public static void showTitlePicker(StartPageActivity activity, Object effect) {
        activity.showTitlePickerFromResume(effect);
    }
    
    public static void onTitleListsChanged(List selectedTitles, List titleIds) {
        onTitleListsChangedNow(selectedTitles, titleIds);
    }
    
    public static void showTransferFavorites(StartPageActivity activity, ShowFavoritesEffect effect) {
        activity.showTransferFavoritesFromResume(effect);
    }
    
    public static void advanceLaunchFlowOnResult(StartPageActivity activity, Boolean result) {
        activity.onNotificationSettingsDone(result);
    }
    
    public static void showCmpIntroIfNeeded(StartPageActivity activity, Boolean effect) {
        activity.showCmpIntroFromResume(effect);
    }
    
    public static void handleUiEvent(StartPageActivity activity, StartPageViewModel.StartPageUiEvent event) {
        activity.applyUiEvent(event);
    }
    
    public static void onNoAppConfigRetryClicked(StartPageActivity activity, View v) {
        activity.retryNoAppConfig(v);
    }
    
    public static void onFragmentAttached(StartPageActivity activity, FragmentManager fragmentManager,
                                          Fragment fragment) {
        activity.handleFragmentAttached(fragmentManager, fragment);
    }
    
    public static Unit onTabSelected(StartPageActivity activity, String id) {
        return activity.setStartPageFromTabIdNow(id);
    }
    
    public static Unit onTabReselected(StartPageActivity activity, String id) {
        return activity.handleTabReselectedNow(id);
    }
    
    public static void runNotificationPermissionSync(StartPageActivity activity) {
        activity.syncNotificationPermissionStatus();
    }
    
    /**
     * Callable from any thread. The job runs on the next onResume of any instance of this
     * activity; one already resumed does not run it until it resumes again.
     */
    public static void runWhenResumed(Runnable r) {
        synchronized (onResumeJobs) {
            onResumeJobs.add(r);
        }
    }
    
    public static StartPageTabsController getStartPageTabsController(StartPageActivity activity) {
        // Null until setupStartPage has built the tabs.
        return activity.startPageTabsController;
    }
    
    public static void runOpenPodcastChannel(StartPageActivity activity,
                                             Destination.PodcastChannel channel) {
        activity.openPodcastChannelNow(channel);
    }
    
    public static void runOpenPodcastEpisode(StartPageActivity activity,
                                             Destination.PodcastChannelEpisode episode) {
        activity.openPodcastEpisodeNow(episode);
    }
    
    public static void runOpenTitleDestination(StartPageActivity activity, Destination.Title title) {
        activity.openTitleNow(title);
    }
    
    public static void onPurchaseFlowError(StartPageActivity activity, StoreProduct skuDetails,
                                           Throwable throwable) {
        activity.handlePurchaseError(skuDetails, throwable);
    }
    
    public static void onPurchaseCompleted(PurchaseResult purchaseResult) {
        completePurchaseNow(purchaseResult);
    }
    
    public static void logPurchaseFlowStarted() {
        logPurchaseFlowStartedNow();
    }
    
    public static void onLoginResult(StartPageActivity activity, OAuthActivity.LoginResult result) {
        activity.processLoginResult(result);
    }
    
    public static void dismissAudioErrorDialog(AlertDialog dialog, View v) {
        dismissAudioErrorDialogAction(dialog, v);
    }
    
    public static void advanceLaunchFlow(StartPageActivity activity, int resultCode, String toastText) {
        activity.onLaunchFlowStepDone(resultCode, toastText);
    }
    
    public static void markNotificationPermissionsAsked(StartPageActivity activity) {
        activity.askedNotificationPermissions = true;
    }
    
    public static void onProviderInstallFailedDismissed(StartPageActivity activity,
                                                        DialogInterface _dialog) {
        activity.onProviderInstallFailedDismissedNow(_dialog);
    }
    
    public static void onAuthorityResult(ActivityResultData result) {
        handleAuthorityResultNow(result);
    }
    
    public static AppUpgradeManager getUpgradeManager(StartPageActivity startPageActivity) {
        return startPageActivity.createUpgradeManager();
    }
    
    public static void openIssueFromPending(StartPageActivity activity, IssueIdentifier identifier,
                                            Issue issue, int partId, int articleId, int pageNr) {
        activity.openIssueFromPendingNow(identifier, issue, partId, articleId, pageNr);
    }
    
    public static void logElapsedTime(long preNanoTime) {
        logElapsedTimeNanos(preNanoTime);
    }
    
    private static void logElapsedTimeNanos(long preNanoTime) {
        // Logs the time since preNanoTime as milliseconds, via nanoDurationMillis.
        ErrorLogger.debug(new Object[]{TimeExtKt.nanoDurationMillis(preNanoTime)});
    }
    
    private static void logStartErrorDetails(Throwable t) {
        ErrorLogger.error(new Object[0]);
    }
    
    private void openIssueFromPendingNow(IssueIdentifier identifier, Issue issue, int partId,
                                         int articleId, int pageNr) {
        ReplicaNavigationHelper.INSTANCE.openIssue(identifier, issue, partId, articleId, pageNr, this);
    }
    
    /**
     * With a podcasts tab, that tab is selected and the details screen opens on top. Without one,
     * the browser and details activities start together, so back from details returns to the
     * browser.
     */
    private void openPodcastChannelNow(Destination.PodcastChannel channel) {
        if (containsTab(TabPage.TabPageType.PODCASTS)) {
            setStartPageFragmentFromTabType(TabPage.TabPageType.PODCASTS);
            PodcastDetailsActivity.Companion.startPodcastDetailsActivity(this, channel.getChannelSlug());
        } else {
            Intent podcastsIntent = PodcastBrowserActivity.Companion.podcastBrowserIntent(this);
            Intent podcastDetailsIntent =
                    PodcastDetailsActivity.Companion.podcastDetailsIntent(this, channel.getChannelSlug());
            startActivities(new Intent[]{podcastsIntent, podcastDetailsIntent});
        }
    }
    
    /**
     * Same shape as the channel case with one more screen: details then episode, preceded by the
     * browser when there is no podcasts tab. Both empty strings and null are passed to the episode
     * intent.
     */
    private void openPodcastEpisodeNow(Destination.PodcastChannelEpisode episode) {
        if (containsTab(TabPage.TabPageType.PODCASTS)) {
            setStartPageFragmentFromTabType(TabPage.TabPageType.PODCASTS);
            Intent detailsIntent = PodcastDetailsActivity.Companion.podcastDetailsIntent(this, episode.getChannelSlug());
            Intent episodeIntent =
                    PodcastEpisodeActivity.Companion.podcastEpisodeIntent(this, episode.getChannelSlug(), "", "",
                            episode.getEpisodeSlug(), null);
            startActivities(new Intent[]{detailsIntent, episodeIntent});
        } else {
            Intent podcastsIntent = PodcastBrowserActivity.Companion.podcastBrowserIntent(this);
            Intent detailsIntent = PodcastDetailsActivity.Companion.podcastDetailsIntent(this, episode.getChannelSlug());
            Intent episodeIntent =
                    PodcastEpisodeActivity.Companion.podcastEpisodeIntent(this, episode.getChannelSlug(), "", "",
                            episode.getEpisodeSlug(), null);
            startActivities(new Intent[]{podcastsIntent, detailsIntent, episodeIntent});
        }
    }
    
    /**
     * Switches to the title page tab, or the first tab if none exists, then opens the title if the
     * overview fragment has been created; otherwise nothing is opened.
     */
    private void openTitleNow(Destination.Title title) {
        setStartPageFragmentFromTabType(TabPage.TabPageType.TITLE_PAGE);
        TitlesOverviewFragment fragment = getTitleOverviewFragment();
        if (fragment != null) {
            fragment.launchOpenTitle(title.getTitleId());
        }
    }
}
