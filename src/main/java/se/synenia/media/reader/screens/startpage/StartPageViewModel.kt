package se.synenia.media.reader.screens.startpage

import android.app.Application
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent
import se.synenia.media.reader.activity.StartPageActivity
import se.synenia.media.reader.config.tabBarSelectedTextColorWithDefault
import se.synenia.media.reader.config.topBarColorWithDefault
import se.synenia.media.reader.config.topBarTextColorWithDefault
import se.synenia.media.reader.consentmanagement.ConsentManagementModuleHolder
import se.synenia.media.reader.event.net.InternetRestoredEvent
import se.synenia.media.reader.pushmessages.settings.AppNotificationSettingsManager
import se.synenia.media.reader.screens.startpage.effects.ShowFavoritesEffect
import se.synenia.media.reader.screens.startpage.model.TabPage
import se.synenia.media.reader.screens.startpage.model.startPageTabPagesFromDomainModels
import se.synenia.media.reader.thread.EventBus
import se.synenia.media.reader.titlemanager.TitleManager
import se.synenia.media.reader.utils.Preferences
import se.synenia.prenly.domain.deeplinks.DeepLinkParser
import se.synenia.prenly.domain.model.IssueInfo
import se.synenia.prenly.domain.model.ScreenDestination
import se.synenia.prenly.domain.model.startpage.TabPage as DomainTabPage
import se.synenia.prenlyapi.api.PrenlyRestApiImpl
import se.synenia.prenlyapi.api.model.appconfig.AppConfigurationTO
import se.synenia.prenlyapi.api.model.toDomain
import timber.log.Timber
import unnamed.ConfigRepository
import unnamed.EventStream
import unnamed.NotificationsPermissionProvider

/**
 * The start page's state: the app configuration as a StartPageModel, and the steps shown before
 * the tabs on the first start (notification permission, instructions, title picker). Deep links,
 * the consent intro and the user's account are handled by the parts given for them; a failed save
 * of the notification settings shows as an error.
 */
class StartPageViewModel(
    private val application: Application,
    private val configRepository: ConfigRepository,
    private val restApi: PrenlyRestApiImpl,
    private val titleManager: TitleManager,
    private val notificationsPermissionProvider: NotificationsPermissionProvider,
    private val eventBus: EventBus,
    private val consentManagementModuleHolder: ConsentManagementModuleHolder,
    private val deepLinkParser: DeepLinkParser,
) : ViewModel() {

    @JvmField
    val launchFlowSteps = EventStream<StartPageLaunchStep>(BehaviorSubject.create())

    @JvmField
    val openSelectedTitlePickerFlow = EventStream<Any>()

    @JvmField
    val showTransferFavoritesViewStream = EventStream<ShowFavoritesEffect>()

    @JvmField
    val displayConsentIntroFlow = EventStream<Boolean>()

    private val destinations = EventStream<StartPageDestination>()
    private val uiEvents = MutableLiveData<StartPageUiEvent>()
    private val disposables = CompositeDisposable()
    private val mainHandler = Handler(Looper.getMainLooper())
    private val steps = ArrayDeque<StartPageLaunchStep>()
    private var model: StartPageModel? = null
    private var pendingTab: TabPage.TabPageType? = null
    private var pendingScreen: ScreenDestination? = null

    var launchFlowFinished = false
        private set

    val areNotificationsEnabled: Boolean
        get() = notificationsPermissionProvider.areNotificationsEnabled()

    init {
        if (!Preferences.hasShownLaunchFlow()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !areNotificationsEnabled) {
                steps.add(StartPageLaunchStep.NotificationPermission)
            }
            steps.add(StartPageLaunchStep.Instructions)
            if (titleManager.getUserPreferredTitleId() == null) steps.add(StartPageLaunchStep.TitlesPicker)
        }
        disposables.add(
            KoinJavaComponent.get<AppNotificationSettingsManager>(AppNotificationSettingsManager::class.java).saveErrors
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { uiEvents.value = StartPageUiEvent(ShowNotificationSettingsSaveTopicsError) }
        )
        configRepository.appConfiguration.value?.let { model = toModel(it) } ?: loadConfiguration()
        nextLaunchFlowStep()
    }

    fun uiEvents(): LiveData<StartPageUiEvent> = uiEvents

    fun consumeStartPageDestination(): EventStream<StartPageDestination> = destinations

    /**
     * Shows the next step; after the last one, the start page itself once its model is known.
     */
    fun nextLaunchFlowStep() {
        val step = steps.removeFirstOrNull()
        if (step != null) {
            launchFlowSteps.emit(step)
            return
        }
        launchFlowFinished = true
        Preferences.setLaunchFlowShown()
        model?.let { showStartPage(it) }
    }

    fun retryClicked() = loadConfiguration()

    /**
     * An intent with StartPageActivity.ARG_OPEN_TAB (a tab type's name) opens the first tab of that
     * type, and one with a link the screen it names, once the tabs are shown.
     */
    fun handleIntent(intent: Intent) {
        pendingScreen = intent.data?.let(deepLinkParser::parse) ?: pendingScreen
        intent.getStringExtra(StartPageActivity.ARG_OPEN_TAB)?.let { tabName ->
            pendingTab = TabPage.TabPageType.entries.firstOrNull { it.name == tabName }
        }
        (model as? StartPageModel.Success)?.let { if (launchFlowFinished) openPendingTab(it) }
    }

    /**
     * A logged-in user whose device keeps favourite titles is asked to move them to the account.
     */
    fun onViewResume() {
        if (Preferences.getUser().id == null) return
        disposables.add(
            restApi.requestTitleTransferList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ list ->
                    if (list.titleIds.isNotEmpty()) showTransferFavoritesViewStream.emit(ShowFavoritesEffect(list.titleIds.size))
                }, Timber::w)
        )
    }

    fun transferTitles() {
        disposables.add(restApi.transferFavorites().subscribeOn(Schedulers.io()).subscribe({}, Timber::w))
    }

    /**
     * Once the tabs are shown, the start page's parts fetch their issues and thumbnails again.
     */
    fun reloadThumbnailsIfNeeded() {
        if (launchFlowFinished) eventBus.post(InternetRestoredEvent())
    }

    /**
     * An issue is offered for sale when the app store sells issues (the configuration's
     * "issue_product_id"); else, or without the issue's info, only a subscription can give access.
     */
    fun showAccessDialog(issueInfo: IssueInfo?, retryCallback: Runnable) {
        val sold = configRepository.appConfiguration.value?.settings?.get("issue_product_id") != null
        val effect = if (issueInfo != null && sold) ShowPurchaseDialog(issueInfo, retryCallback) else ShowSubscriptionDialog
        uiEvents.value = StartPageUiEvent(effect)
    }

    override fun onCleared() {
        disposables.clear()
    }

    /**
     * Dispatched, not run at once: a fetch that fails at once would otherwise show the no-config
     * view before the activity's retry has hidden it.
     */
    private fun loadConfiguration() {
        viewModelScope.launch(Dispatchers.Main) {
            val loaded = try {
                toModel(configRepository.fetchAppConfiguration())
            } catch (e: Exception) {
                Timber.w(e)
                StartPageModel.Error
            }
            model = loaded
            if (launchFlowFinished) showStartPage(loaded)
        }
    }

    private fun showStartPage(model: StartPageModel) {
        launchFlowSteps.emit(StartPageLaunchStep.StartPage(model))
        if (model is StartPageModel.Success) openPendingTab(model)
    }

    private fun openPendingTab(model: StartPageModel.Success) {
        pendingScreen?.let { screen -> mainHandler.post { destinations.emit(StartPageDestination.Screen(screen)) } }
        pendingScreen = null
        val type = pendingTab ?: return
        pendingTab = null
        val index = model.tabPagesModel.tabPages.indexOfFirst { it.type == type }
        if (index >= 0) mainHandler.post { destinations.emit(StartPageDestination.Tab(index)) }
    }

    /**
     * Tabs of a type this app does not know are left out.
     */
    private fun toModel(configuration: AppConfigurationTO): StartPageModel {
        val settings = configuration.settings
        val tabs = configuration.tabs.map { it.toDomain() }.filter { it.type != DomainTabPage.TabPageType.UNKNOWN }
        val topBarBackgroundColor = (settings["top_bar_background_color"] as? String).topBarColorWithDefault()
        val topBarTextColor = (settings["top_bar_text_color"] as? String).topBarTextColorWithDefault()
        val tabPages = tabs.startPageTabPagesFromDomainModels(application, topBarBackgroundColor, topBarTextColor)
        return StartPageModel.Success(
            StartPageModel.Success.TabPagesModel(
                tabPages,
                (settings["tab_bar_selected_text_color"] as? String).tabBarSelectedTextColorWithDefault(),
            ),
            topBarBackgroundColor,
            StartPageModel.StartPageData.fromDomainTabs(tabs),
        )
    }

    /**
     * One side effect for the screen, which runs it once.
     */
    class StartPageUiEvent(private val content: StartPageSideEffect) {
        private var handled = false

        fun getContentIfNotHandled(): StartPageSideEffect? = if (handled) null else content.also { handled = true }
    }

    sealed class StartPageSideEffect

    data object ShowSubscriptionDialog : StartPageSideEffect()

    data class ShowPurchaseDialog(val issueInfo: IssueInfo, val retryCallback: Runnable) : StartPageSideEffect()

    data object ShowNotificationSettingsSaveTopicsError : StartPageSideEffect()

    data object ShowNotificationSettingsSaveAutoDownloadsError : StartPageSideEffect()

    data object ShowNotificationSettingsSaveError : StartPageSideEffect()
}
