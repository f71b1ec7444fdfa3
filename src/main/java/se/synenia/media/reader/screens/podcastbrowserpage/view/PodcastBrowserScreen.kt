/*
 * Shows podcast channels in an adaptive, pull-to-refresh grid inside a themed scaffold, and sends
 * user gestures to the view model as PodcastBrowserAction values. Data flows one way: the view
 * model's state and the theme config are collected as Compose state and passed down through
 * Content to the channel rows. Taps, refreshes, back presses and scroll changes flow back up
 * through the single onAction callback. Side effects from the view model's container are collected
 * separately and become navigation to the details activity, a snackbar, or finishing the host
 * activity.
 */
package se.synenia.media.reader.screens.podcastbrowserpage.view

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import org.koin.compose.viewmodel.koinViewModel
import se.synenia.media.reader.base.R
import se.synenia.media.reader.screens.podcastbrowserpage.PodcastBrowserAction
import se.synenia.media.reader.screens.podcastbrowserpage.PodcastBrowserSideEffect
import se.synenia.media.reader.screens.podcastbrowserpage.PodcastBrowserState
import se.synenia.media.reader.screens.podcastbrowserpage.PodcastBrowserViewModel
import se.synenia.media.reader.screens.podcastbrowserpage.PodcastChannelItem
import se.synenia.media.reader.screens.podcastdetails.PodcastDetailsActivity
import se.synenia.media.reader.screens.podcastdetails.PodcastDetailsArgs
import se.synenia.media.reader.ui.ThemeViewModel
import se.synenia.media.reader.ui.theme.Dimensions
import se.synenia.media.reader.ui.theme.PrenlyTheme
import se.synenia.media.reader.ui.view.ConnectedScrollVisibility
import se.synenia.media.reader.ui.view.ItemBodyText
import se.synenia.media.reader.ui.view.ItemHeaderText
import se.synenia.media.reader.ui.view.PagerTopBar
import se.synenia.media.reader.ui.view.PodcastChannelImage
import se.synenia.media.reader.ui.view.PremiumBadge
import se.synenia.media.reader.ui.view.PullToRefresh
import se.synenia.media.reader.ui.view.SmallItemLabelText
import se.synenia.media.reader.ui.view.hideOnScroll
import se.synenia.media.reader.utils.SnackBarHelper
import se.synenia.prenly.domain.model.color.ThemeConfig
import unnamed.ThemeColor
import unnamed.themeColor
import androidx.compose.foundation.lazy.grid.LazyGridScope
import unnamed.SwitchLambda

/**
 * The title falls back to the podcasts tab string when it is null or empty. For example, title =
 * "" fails takeIf, gives null, and the resource string is used. The integrated flag decides
 * whether the top bar gets a back action.
 */
@Composable
fun PodcastBrowserScreen(viewModel: PodcastBrowserViewModel = koinViewModel(), integrated: Boolean = false, title: String? = null, themeViewModel: ThemeViewModel) {

    val state by viewModel.state.collectAsState()
    val themeConfig by themeViewModel.themeConfig.collectAsState()

    val context = LocalContext.current

    // Keyed on the view model, so the collector starts once per view model instance and is
    // cancelled when the screen leaves composition. The context captured here is the one handed to
    // every side effect.
    LaunchedEffect(viewModel) {
        launch {
            // collect suspends for as long as the effect runs, and handles side effects one at a
            // time in the order they are emitted.
            viewModel.container.sideEffectFlow.collect {
                handleSideEffect(context, it)
            }
        }
    }

    Content(
        state = state,
        title = title?.takeIf { it.isNotEmpty() } ?: stringResource(R.string.tab_title_podcasts),
        showTopBar = integrated,
        onAction = viewModel::onAction,
        themeConfig = themeConfig
    )
}

/**
 * The six podcast fields are passed to PodcastDetailsArgs by position, so their order must match
 * that constructor's parameters.
 */
private fun handleSideEffect(context: Context, sideEffect: PodcastBrowserSideEffect) {
    when (sideEffect) {
        is PodcastBrowserSideEffect.OpenPodcast -> PodcastDetailsActivity.startPodcastDetailsActivity(
            context,
            PodcastDetailsArgs(
                sideEffect.podcast.slug,
                sideEffect.podcast.title,
                sideEffect.podcast.publication,
                sideEffect.podcast.description,
                sideEffect.podcast.imageUrl,
                sideEffect.podcast.showPremiumLabel
            )
        )
        is PodcastBrowserSideEffect.ShowError -> SnackBarHelper.showSnackBar(context.getString(sideEffect.textRes))
        // The as? cast yields null when the context is not an Activity, so in that case a back
        // side effect does nothing.
        PodcastBrowserSideEffect.BackPressed -> (context as? Activity)?.finish()
    }
}

/**
 * Content is stateless: everything it shows comes from its parameters, and every interaction goes
 * out through onAction.
 */
@Composable
private fun Content(
    state: PodcastBrowserState,
    title: String,
    showTopBar: Boolean,
    onAction: (PodcastBrowserAction) -> Unit,
    themeConfig: ThemeConfig = ThemeConfig(),
) {
    PrenlyTheme(themeConfig) {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                val onBackPressed = {
                    onScreenBackPressed(
                        onAction = onAction
                    )
                }
                // The back button is only offered when the flag is set
                PagerTopBar(
                    Modifier.fillMaxWidth(),
                    title,
                    if (showTopBar) onBackPressed else null
                )
            },
            containerColor = themeColor(ThemeColor.podcastsOverviewPageBackground),
            content = { padding ->
                PullToRefresh(
                    Modifier.fillMaxSize(),
                    state.loading,
                    {
                        // The refresh indicator follows state.loading. A pull only sends Refresh,
                        // and the view model is what later changes loading.
                        onRefreshRequested(
                            onAction = onAction
                        )
                    }
                ) {
                    // Adaptive columns fit as many 400dp-minimum columns as the width allows,
                    // never fewer than one. A 900dp width gives 2 columns of 450dp, and a 360dp
                    // width gives a single column. The scaffold padding is applied before
                    // fillMaxSize, so the grid stays clear of the top bar.
                    LazyVerticalGrid(
                        columns = GridCells.Adaptive(minSize = 400.dp),
                        modifier = Modifier
                            .padding(padding)
                            .fillMaxSize()
                            .hideOnScroll { hideState ->
                                onScrollVisibilityChanged(
                                    onAction = onAction,
                                    hideState = hideState
                                )
                            },
                        contentPadding = PaddingValues(vertical = Dimensions.Padding.medium),
                        content = SwitchLambda(7, state, onAction) as LazyGridScope.() -> Unit
                    )
                }
            }
        )
    }
}

/**
 * One channel row. The whole row is clickable and sends ItemClicked for this channel. Because
 * clickable comes before padding, the touch area includes the padding, and the caller's modifier
 * is chained after it, so it acts inside the padded area.
 */
@Composable
fun PodcastChannelItem(
    modifier: Modifier = Modifier,
    podcastChannel: PodcastChannelItem,
    onAction: (PodcastBrowserAction) -> Unit,
) {
    Row(
        modifier = Modifier
            .clickable { onAction(PodcastBrowserAction.ItemClicked(podcastChannel)) }
            .padding(
                horizontal = Dimensions.List.horizontalPadding,
                vertical = Dimensions.List.verticalPadding
            )
            .then(modifier),
        horizontalArrangement = Arrangement.spacedBy(Dimensions.Spacing.large)
    ) {
        PodcastChannelImage(
            modifier = Modifier.size(Dimensions.Podcast.channelImageSize),
            imageUrl = podcastChannel.imageUrl
        )
        Column(
            verticalArrangement = Arrangement.spacedBy(Dimensions.Spacing.medium)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth()
            ) {
                // weight(1f) gives this text column all the width left in the inner row.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(Dimensions.Spacing.medium)
                ) {
                    // The premium badge is shown only when the channel item asks for it, and it
                    // sits above the title.
                    if (podcastChannel.showPremiumLabel) {
                        PremiumBadge()
                    }
                    ItemHeaderText(
                        podcastChannel.title,
                        color = themeColor(ThemeColor.podcastsOverviewPagePodcastItemTitle),
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis
                    )
                    // The publication name is uppercased before display, and like the title it is
                    // cut with an ellipsis after two lines.
                    SmallItemLabelText(
                        podcastChannel.publication.uppercase(),
                        color = themeColor(ThemeColor.podcastsOverviewPagePodcastItemInfo),
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
            // The description spans the full width under the title block and is limited to three
            // lines.
            ItemBodyText(
                podcastChannel.description,
                color = themeColor(ThemeColor.podcastsOverviewPagePodcastItemDescription),
                maxLines = 3,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}

/**
 * Used as the lazy grid item key. Compose requires keys to be unique among the items, so each
 * channel slug must appear only once in the list.
 */
private fun channelSlugKey(podcast: PodcastChannelItem): Any = podcast.slug

/**
 * The back action from the top bar is only forwarded here. What happens next is decided by the
 * view model.
 */
private fun onScreenBackPressed(onAction: (PodcastBrowserAction) -> Unit) {
    onAction(PodcastBrowserAction.BackPressed)
}

private fun onRefreshRequested(onAction: (PodcastBrowserAction) -> Unit) {
    onAction(PodcastBrowserAction.Refresh)
}

/**
 * Translates the hide-on-scroll signal into ScreenScrolled: Hide sends true and Show sends false.
 */
private fun onScrollVisibilityChanged(
    onAction: (PodcastBrowserAction) -> Unit,
    hideState: ConnectedScrollVisibility,
) {
    when (hideState) {
        ConnectedScrollVisibility.Hide -> onAction(PodcastBrowserAction.ScreenScrolled(true))
        ConnectedScrollVisibility.Show -> onAction(PodcastBrowserAction.ScreenScrolled(false))
    }
}

/**
 * Tells of a tap on a channel's row.
 */
fun notifyChannelSelected(onAction: (PodcastBrowserAction) -> Unit, item: PodcastChannelItem): Any =
    onAction(PodcastBrowserAction.ItemClicked(item))

/**
 * The grid's items: one per channel, keyed by its slug.
 */
fun podcastChannelGrid(state: PodcastBrowserState, onAction: (PodcastBrowserAction) -> Unit, scope: LazyGridScope) {
    // Emits one grid item per entry of state.podcastChannels, and none when the list is empty.
    // Keying by slug lets each item's composition follow its channel when the list is reordered or
    // refreshed.
    scope.items(
        items = state.podcastChannels,
        key = ::channelSlugKey,
        itemContent = {
            PodcastChannelItem(
                modifier = Modifier,
                podcastChannel = it,
                onAction = onAction
            )
        }
    )
}
