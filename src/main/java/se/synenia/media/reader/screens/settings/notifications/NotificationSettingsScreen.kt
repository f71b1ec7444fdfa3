/*
 * Builds the notification settings screen in Compose: a top bar, a list with a row for turning
 * notifications on and a switch for each push topic, and an optional OK footer.
 * NotificationSettingsScreen collects the view model's state and shows either a spinner or the
 * loaded list. Switch changes become CheckTopic actions carrying the topic's list index. The back
 * arrow, the footer and each view-model side effect all call the back dispatcher. There
 * ContentBackHandler catches the first press, sends Save and presses back again so navigation
 * proceeds. Enabling notifications either launches the permission contract or opens system
 * settings, depending on API level and rationale state.
 */
package se.synenia.media.reader.screens.settings.notifications

import android.app.Activity
import android.content.Context
import android.os.Build
import android.util.TypedValue
import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.app.ActivityCompat
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import se.synenia.media.reader.base.R
import se.synenia.media.reader.pushmessages.NotificationUtils
import se.synenia.media.reader.pushmessages.PrenlyNotificationPermissionContract
import se.synenia.media.reader.screens.settings.notifications.state.NotificationSettingsAction
import se.synenia.media.reader.screens.settings.notifications.state.NotificationSettingsState
import se.synenia.media.reader.ui.preview.DevicesPreview
import se.synenia.media.reader.ui.theme.PrenlyColors
import se.synenia.media.reader.ui.theme.PrenlyTheme
import se.synenia.media.reader.ui.theme.prenlyColors
import se.synenia.media.reader.ui.util.rememberCustomString
import se.synenia.media.reader.ui.view.PrenlyButton
import se.synenia.media.reader.ui.view.PrenlySwitch
import se.synenia.prenly.domain.model.PushRegistrationSettings
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import unnamed.SwitchLambda

/**
 * withTopBarInverted picks the exit control: when false the top bar shows a back arrow, and when
 * true the arrow is hidden and the OK footer is shown, so exactly one of the two appears.
 */
@Composable
fun NotificationSettingsScreen(
    withTopBarInverted: Boolean = false,
    settingsViewModel: NotificationSettingsViewModel = koinViewModel(),
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current

    // The permission contract is resolved from Koin and registered as an activity-result launcher
    // during composition; its result is not acted on here, and the launcher only starts the
    // request.
    val permissionContract = koinInject<PrenlyNotificationPermissionContract>()
    val permissionLauncher = rememberLauncherForActivityResult(permissionContract, onResult = {})

    val onBackPressedDispatcher =
        LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

    // onExit simulates a back press instead of navigating directly, so the first exit passes
    // through ContentBackHandler and a Save is sent; with no dispatcher owner it does nothing.
    val onExit: () -> Unit = { onBackPressedDispatcher?.onBackPressed() }

    // On the first back press this sends Save and then calls onBackPressed again; by then the
    // handler's own BackHandler has left composition, so the second press reaches the next
    // callback and leaves the screen.
    ContentBackHandler(
        onHandled = {
            settingsViewModel.sendAction(NotificationSettingsAction.Save)
            onBackPressedDispatcher?.onBackPressed()
        },
    )

    // Every emission of sideEffects triggers onExit whatever its value; flowWithLifecycle collects
    // only while the lifecycle is at least STARTED, and the effect relaunches if the view model or
    // lifecycle owner changes.
    LaunchedEffect(settingsViewModel, lifecycleOwner) {
        settingsViewModel.sideEffects
            .flowWithLifecycle(lifecycleOwner.lifecycle)
            .collect { onExit() }
    }

    // collectAsState subscribes to the view model's state flow and recomposes the scaffold content
    // on each new state.
    val state by settingsViewModel.state.collectAsState()
    ContentScaffold(
        showBackButton = withTopBarInverted.not(),
        onBack = onExit,
    ) {
        // Binding state to s gives a stable local for the smart cast to Loaded; indices sent with
        // CheckTopic are positions in s.topics as rendered.
        when (val s = state) {
            is NotificationSettingsState.Loaded -> LoadedContent(
                topics = s.topics,
                notificationsEnabled = s.notificationsEnabled,
                showFooter = withTopBarInverted,
                onEnableNotifications = { requestNotificationPermission(context, permissionLauncher) },
                onTopicCheck = { index, isChecked ->
                    settingsViewModel.sendAction(
                        NotificationSettingsAction.CheckTopic(
                            index,
                            isChecked,
                        ),
                    )
                },
                onFooterClick = onExit,
            )

            NotificationSettingsState.Loading -> LoadingContent()
        }
    }
}

/**
 * On API 33 (TIRAMISU) and up, where POST_NOTIFICATIONS is a runtime permission, the contract is
 * launched only when the context is an Activity and the system says a rationale should be shown;
 * in every other case, including a non-Activity context and all older versions,
 * NotificationUtils.openNotificationsSystemSettings is called.
 */
private fun requestNotificationPermission(
    context: Context,
    activityLauncher: ActivityResultLauncher<Unit>,
) {
    when (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        true -> {
            // shouldShowRequestPermissionRationale needs an Activity, so a plain Context goes to
            // the settings branch.
            if (context is Activity &&
                ActivityCompat.shouldShowRequestPermissionRationale(
                    context,
                    android.Manifest.permission.POST_NOTIFICATIONS,
                )
            ) {
                activityLauncher.launch(Unit)
            } else {
                NotificationUtils.openNotificationsSystemSettings(context)
            }
        }

        else -> NotificationUtils.openNotificationsSystemSettings(context)
    }
}

/** Intercepts the first back press and then runs [onHandled] once. */
@Composable
private fun ContentBackHandler(
    onHandled: () -> Unit = {},
) {
    // requestToHandle is never reset, so after onHandled has run this composable stops
    // intercepting back presses for as long as it stays in composition.
    var requestToHandle by remember { mutableStateOf(false) }
    if (requestToHandle.not()) {
        // Setting the flag recomposes into the else branch, which removes this BackHandler before
        // onHandled runs.
        BackHandler { requestToHandle = true }
    } else {
        // LaunchedEffect(Unit) runs onHandled once, after the recomposition that dropped the
        // BackHandler, which is why a back press made inside onHandled is not caught again.
        LaunchedEffect(Unit) { onHandled() }
    }
}

@Composable
internal fun ContentScaffold(
    showBackButton: Boolean = false,
    onBack: () -> Unit = {},
    content: @Composable BoxScope.() -> Unit,
) {
    // The Scaffold's inner padding goes on the Box so content starts below the top bar; content
    // runs in BoxScope so children such as LoadingContent can align themselves.
    Scaffold(
        topBar = { TopBar(showBackButton = showBackButton, onBack = onBack) },
        containerColor = MaterialTheme.colorScheme.background,
    ) { padding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding),
        ) {
            content()
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun TopBar(
    colors: PrenlyColors = MaterialTheme.prenlyColors,
    height: Dp = topAppBarHeight(),
    showBackButton: Boolean = false,
    onBack: () -> Unit = {},
) {
    // Insets are applied once through windowInsetsPadding, and zero windowInsets are passed to
    // TopAppBar so they are not added twice; since height follows the inset padding, the bar's
    // content area equals height with the inset area above it.
    TopAppBar(
        title = { Text("") },
        modifier = Modifier
            .windowInsetsPadding(TopAppBarDefaults.windowInsets)
            .height(height),
        navigationIcon = {
            if (showBackButton) {
                // fillMaxHeight with centered alignment keeps the arrow vertically centered in the
                // custom bar height.
                Box(
                    modifier = Modifier.fillMaxHeight(),
                    contentAlignment = Alignment.Center,
                ) {
                    IconButton(
                        onClick = onBack,
                    ) {
                        Icon(
                            Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = null,
                            tint = colors.topBarTextColor,
                        )
                    }
                }
            }
        },
        windowInsets = WindowInsets(0.dp, 0.dp, 0.dp, 0.dp),
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = colors.topBarColor,
            titleContentColor = colors.topBarTextColor,
            navigationIconContentColor = colors.topBarTextColor,
        ),
    )
}

/**
 * Reads actionBarSize from the theme; getDimension returns pixels, converted back to dp with the
 * current density, so 154px at density 2.75 gives 56dp. If the attribute does not resolve, 56dp is
 * used. The result is recomputed only when density changes.
 */
@Composable
private fun topAppBarHeight(): Dp {
    val context = LocalContext.current
    val density = LocalDensity.current
    return remember(density) {
        val typedValue = TypedValue()
        when {
            context.theme.resolveAttribute(androidx.appcompat.R.attr.actionBarSize, typedValue, true) ->
                with(density) { typedValue.getDimension(context.resources.displayMetrics).toDp() }

            else -> 56.dp
        }
    }
}

@Composable
private fun BoxScope.LoadingContent() {
    CircularProgressIndicator(
        modifier = Modifier.align(Alignment.Center),
    )
}

/**
 * The LazyColumn takes weight(1f) so it fills the space above the footer, which stays pinned at
 * the bottom. The notifications-off row appears only while notifications are disabled, while
 * topics are listed whenever there are any, with switches disabled until notifications are on.
 */
@Composable
internal fun LoadedContent(
    topics: List<PushRegistrationSettings.Topic>,
    notificationsEnabled: Boolean,
    showFooter: Boolean,
    onEnableNotifications: () -> Unit = {},
    onTopicCheck: (Int, Boolean) -> Unit = { _, _ -> },
    onFooterClick: () -> Unit = {},
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
    ) {
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
        ) {
            if (notificationsEnabled.not()) {
                notificationOffItems(onClick = onEnableNotifications)
            }
            if (topics.isEmpty().not()) {
                topicsSelector(
                    topics = topics,
                    enabled = notificationsEnabled,
                    onTopicCheck = onTopicCheck,
                )
            }
        }
        if (showFooter) {
            Footer(onClick = onFooterClick)
        }
    }
}

/**
 * Preview with notifications off, no topics and the footer shown, so only the enable row and the
 * OK button render.
 */
@Composable
@DevicesPreview
private fun LoadedContentPreview() {
    PrenlyTheme {
        LoadedContent(
            topics = listOf(),
            notificationsEnabled = false,
            showFooter = true,
        )
    }
}

/**
 * clickable precedes defaultListItemModifier, so the click area and ripple cover the row's padding
 * too, while the BlockSeparator above the row stays outside the clickable area.
 */
private fun LazyListScope.notificationOffItems(
    onClick: () -> Unit = {},
) = item(
    key = ListItemType.NOTIFICATION_MESSAGE,
    contentType = ListItemType.NOTIFICATION_MESSAGE,
) {
    BlockSeparator()
    Row(
        modifier = Modifier
            .fillParentMaxWidth()
            .clickable(role = Role.Button, onClick = onClick)
            .defaultListItemModifier(endPadding = 8.dp)
            .padding(vertical = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        // weight(1f) gives the header the remaining width and leaves the arrow icon its own size
        // at the end.
        BlockHeader(
            title = stringResource(R.string.notification_settings_permission_disabled_title),
            modifier = Modifier.weight(1f),
            text = stringResource(R.string.notification_settings_permission_disabled_text),
            textColor = MaterialTheme.colorScheme.onBackground,
        )
        Icon(
            painter = painterResource(se.synenia.media.reader.R.drawable.arrow_right_gray),
            contentDescription = null,
            modifier = Modifier.align(Alignment.CenterVertically),
            tint = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}

/**
 * The title is always shown, the body text only when it is neither null nor empty; the
 * isNullOrEmpty contract smart-casts text to String inside the check.
 */
@Composable
private fun BlockHeader(
    title: String,
    modifier: Modifier = Modifier,
    text: String? = null,
    titleColor: Color = MaterialTheme.colorScheme.onBackground,
    textColor: Color = MaterialTheme.colorScheme.onBackground,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(7.dp),
    ) {
        Text(
            text = title,
            color = titleColor,
            style = MaterialTheme.typography.titleMedium,
        )
        if (text.isNullOrEmpty().not()) {
            Text(
                text = text,
                color = textColor,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}

/**
 * A plain 10dp gap that shows the screen background between blocks, unlike BlockItemSpacer, which
 * paints the surface color.
 */
@Composable
private fun LazyItemScope.BlockSeparator() {
    Spacer(Modifier.height(10.dp))
}

/**
 * Spans the full parent width in the surface color so the gap blends with the surface-colored rows
 * around it.
 */
@Composable
private fun LazyItemScope.BlockItemSpacer(height: Dp = 16.dp) {
    Spacer(
        Modifier
            .fillParentMaxWidth()
            .height(height)
            .background(MaterialTheme.colorScheme.surface),
    )
}

/**
 * Called on the receiver, so the chain is this.background(surface), then the extra modifier, then
 * horizontal padding; the background spans the padding, and anything passed in modifier sits
 * inside the background but outside the padding.
 */
@Composable
private fun Modifier.defaultListItemModifier(
    modifier: Modifier = Modifier,
    endPadding: Dp = 16.dp,
): Modifier = background(MaterialTheme.colorScheme.surface)
    .then(modifier)
    .padding(start = 16.dp, end = endPadding)

/**
 * The same 27dp end padding is used for the header and every topic row so their right edges line
 * up.
 */
private fun LazyListScope.topicsSelector(
    topics: List<PushRegistrationSettings.Topic>,
    enabled: Boolean = true,
    onTopicCheck: (Int, Boolean) -> Unit = { _, _ -> },
) {
    val endPadding = 27.dp
    item(
        key = ListItemType.TOPICS_HEADER,
        contentType = ListItemType.TOPICS_HEADER,
    ) {
        BlockSeparator()
        BlockItemSpacer()
        val context = LocalContext.current
        BlockHeader(
            title = rememberCustomString(
                context,
                "text_notifications_topics_heading",
                R.string.notification_settings_topics_title,
            ),
            modifier = Modifier
                .fillParentMaxWidth()
                .defaultListItemModifier(endPadding = endPadding),
            text = rememberCustomString(
                context,
                "text_notifications_topics_description",
                R.string.notification_settings_topics_text,
            ),
        )
    }
    // Keys combine TOPIC_ITEM with the topic id, so ids must be unique in the list, as LazyColumn
    // rejects duplicate keys; i is the topic's position in topics and is what onTopicCheck
    // reports.
    itemsIndexed(
        items = topics,
        key = { _, topic -> "${ListItemType.TOPIC_ITEM}_${topic.id}" },
        contentType = { _, _ -> ListItemType.TOPIC_ITEM },
    ) { i, topic ->
        BlockItemSpacer(height = 8.dp)
        TopicSwitchItem(
            topic = topic,
            modifier = Modifier.defaultListItemModifier(endPadding = endPadding),
            enabled = enabled,
            onCheck = { onTopicCheck(i, it) },
        )
        // Closing spacer after the last topic
        if (i == topics.indices.last) {
            // With three topics, indices.last is 2, so only the item at i == 2 gets the 16dp
            // surface spacer.
            BlockItemSpacer()
        }
    }
}

/**
 * The shown checked value is seeded once from topic.subscribed and then held in state remembered
 * per list item; the same value and onCheckedChange feed both the row's toggleable and the switch,
 * so tapping the name or the switch has the same effect.
 */
@Composable
private fun TopicSwitchItem(
    topic: PushRegistrationSettings.Topic,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onCheck: (Boolean) -> Unit = {},
) {
    val topicChecked = remember { mutableStateOf(topic.subscribed) }
    val topicCheckedRemembered by topicChecked
    val onCheckedChange = SwitchLambda(5, onCheck, topicChecked) as (Boolean) -> Unit

    // minimumInteractiveComponentSize keeps the row at least the Material minimum touch target,
    // and toggleable with Role.Switch exposes the whole row as one switch to accessibility
    // services.
    Row(
        modifier = Modifier
            .minimumInteractiveComponentSize()
            .toggleable(
                value = topicCheckedRemembered,
                enabled = enabled,
                role = Role.Switch,
                onValueChange = onCheckedChange,
            )
            .then(modifier),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val textColor = MaterialTheme.colorScheme.onBackground
        // When disabled, the name is drawn at half alpha to match the disabled switch.
        Text(
            text = topic.name,
            modifier = Modifier.weight(1f),
            color = if (!enabled) textColor.copy(alpha = 0.5f) else textColor,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.bodyMedium,
        )

        PrenlySwitch(
            checked = topicCheckedRemembered,
            onCheckedChange = onCheckedChange,
            enabled = enabled,
            colors = SwitchDefaults.colors(
                checkedTrackColor = MaterialTheme.colorScheme.primary,
                uncheckedTrackColor = MaterialTheme.colorScheme.surfaceVariant,
            ),
        )
    }
}

/**
 * BoxWithConstraints exposes maxWidth so the button takes 40% of the width at 600dp or more and
 * 80% below; 720dp and 360dp both give a 288dp button.
 */
@Composable
private fun Footer(
    onClick: () -> Unit = {},
) {
    BoxWithConstraints(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.background)
            // Divider line along the top edge
            .drawBehind {
                drawLine(
                    color = Color(0xFFADADAD),
                    start = Offset(0f, 0f),
                    end = Offset(size.width, 0f),
                )
            }
            .padding(vertical = 10.dp),
        contentAlignment = Alignment.Center,
    ) {
        PrenlyButton(
            onClick = onClick,
            modifier = Modifier.fillMaxWidth(if (maxWidth >= 600.dp) 0.4f else 0.8f),
            colors = ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.primary,
                contentColor = MaterialTheme.colorScheme.surface,
            ),
        ) {
            // Uses the platform's OK string, so the label follows the device language.
            Text(stringResource(android.R.string.ok))
        }
    }
}

/**
 * The value a state of the screen holds now.
 */
fun <T> valueFromState(state: State<T>): T = state.value

/**
 * The screen state that the model holds now.
 */
fun valueFromModel(model: NotificationSettingsViewModel): NotificationSettingsState = model.state.value

/**
 * Sends the chosen action to the model.
 */
fun selectOption(model: NotificationSettingsViewModel, action: NotificationSettingsAction): Any = model.sendAction(action)

/**
 * Asks for the notification permission, or opens the system settings where it cannot be asked for.
 */
fun runWithContext(context: Context, activityLauncher: ActivityResultLauncher<Unit>): Any =
    requestNotificationPermission(context, activityLauncher)

/**
 * A topic's switch was set: it shows the new state, and the change is reported.
 */
fun topicSwitchChanged(onCheck: (Boolean) -> Unit, topicChecked: MutableState<Boolean>, checked: Boolean) {
    // The state is written before onCheck runs, so the new value is stored whatever the callback
    // does.
    topicChecked.value = checked
    onCheck(checked)
}
