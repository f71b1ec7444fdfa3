/*
 * Renders a podcast's details page: a header with channel art, a play button for the latest
 * episode, and title and description, followed by a pageable list of episodes.
 * PodcastDetailsScreen reads state from the view model and the theme from ThemeViewModel, then
 * picks a one-column phone layout or a two-pane wide layout. Both layouts share Header and
 * episodeItems. Every user gesture goes to the view model as a PodcastDetailsAction through a
 * single onAction callback. One-off results come back on the view model's side-effect flow and
 * become navigation, login or a snackbar in handleSideEffect.
 */
package se.synenia.media.reader.screens.podcastdetails.view

import android.content.Context
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.launch
import org.joda.time.LocalDate
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf
import se.synenia.media.reader.base.R
import se.synenia.media.reader.base.generic.extension.formatDuration
import se.synenia.media.reader.config.matchingStatusBarColor
import se.synenia.media.reader.dialog.AuthorizationHostActivity
import se.synenia.media.reader.net.authorization.AuthorityFactory
import se.synenia.media.reader.screens.podcastdetails.PodcastDetailsAction
import se.synenia.media.reader.screens.podcastdetails.PodcastDetailsArgs
import se.synenia.media.reader.screens.podcastdetails.PodcastDetailsSideEffect
import se.synenia.media.reader.screens.podcastdetails.PodcastDetailsState
import se.synenia.media.reader.screens.podcastdetails.PodcastDetailsViewModel
import se.synenia.media.reader.screens.podcastdetails.PodcastEpisodeItem
import se.synenia.media.reader.screens.podcastepisode.PodcastEpisodeActivity
import se.synenia.media.reader.ui.ThemeViewModel
import se.synenia.media.reader.ui.preview.DevicesPreview
import se.synenia.media.reader.ui.theme.Dimensions
import se.synenia.media.reader.ui.theme.PrenlyTheme
import se.synenia.media.reader.ui.theme.UpdateStatusBarColor
import se.synenia.media.reader.ui.util.isWideScreen
import se.synenia.media.reader.ui.view.AddToPlaylistIconButton
import se.synenia.media.reader.ui.view.ConnectedScrollVisibility
import se.synenia.media.reader.ui.view.LabelText
import se.synenia.media.reader.ui.view.PagerTopBar
import se.synenia.media.reader.ui.view.PlayPauseIconButton
import se.synenia.media.reader.ui.view.PlayTextButton
import se.synenia.media.reader.ui.view.PodcastChannelImage
import se.synenia.media.reader.ui.view.PremiumBadge
import se.synenia.media.reader.ui.view.SmallBodyText
import se.synenia.media.reader.ui.view.SmallLabelText
import se.synenia.media.reader.ui.view.SmallText
import se.synenia.media.reader.ui.view.SmallTitleText
import se.synenia.media.reader.ui.view.TitleText
import se.synenia.media.reader.ui.view.hideOnScroll
import se.synenia.media.reader.utils.SnackBarHelper
import se.synenia.media.reader.utils.formatDate
import se.synenia.prenly.domain.model.color.ThemeConfig
import unnamed.ThemeColorKey
import unnamed.themeColor

/**
 * Entry composable for the screen. The default view model is resolved from Koin with the podcast
 * args as its parameter, so each screen gets a view model built for that podcast. Recomposition is
 * driven by the state and themeConfig flows collected below.
 */
@Composable
fun PodcastDetailsScreen(
    podcast: PodcastDetailsArgs,
    onBackPressed: () -> Unit,
    viewModel: PodcastDetailsViewModel = koinViewModel { parametersOf(podcast) },
    themeViewModel: ThemeViewModel,
) {
    val state by viewModel.state.collectAsState()
    val themeConfig by themeViewModel.themeConfig.collectAsState()
    val context = LocalContext.current
    // The status bar color is derived from the top bar colors of the current theme, so it follows
    // any change in theme config.
    UpdateStatusBarColor(matchingStatusBarColor(themeConfig.topBarColors, context))
    // Keyed on the view model, so collection starts once per view model instance rather than on
    // every recomposition. The coroutine is cancelled when the screen leaves composition, so side
    // effects emitted after that are not handled here.
    LaunchedEffect(viewModel) {
        launch {
            // Side effects are handled with the Context captured when the effect started, which is
            // the one handleSideEffect uses to start activities and resolve strings.
            viewModel.container.sideEffectFlow.collect { sideEffect ->
                handleSideEffect(context, sideEffect)
            }
        }
    }
    // Wide screens get a split layout with the header on one side and the episode list on the
    // other. Other screens stack everything in one lazy list.
    if (isWideScreen()) {
        TabletContent(state, onBackPressed, viewModel::onAction, themeConfig)
    } else {
        Content(state, onBackPressed, viewModel::onAction, themeConfig)
    }
}

/**
 * Turns a one-off side effect into an Android-level action, such as starting an activity,
 * triggering login or showing a snackbar.
 */
private fun handleSideEffect(context: Context, sideEffect: PodcastDetailsSideEffect) {
    when (sideEffect) {
        is PodcastDetailsSideEffect.OpenEpisodeScreen -> {
            // All episode and podcast details carried by the side effect are forwarded so the
            // episode activity can be started from them.
            PodcastEpisodeActivity.startPodcastEpisodeActivity(
                context,
                sideEffect.podcastId,
                sideEffect.podcastTitle,
                sideEffect.podcastCoverImageUrl,
                sideEffect.episodeId,
                sideEffect.episode
            )
        }

        PodcastDetailsSideEffect.Authenticate -> {
            // Login is started only when the context is an AuthorizationHostActivity. In any other
            // context this side effect does nothing.
            if (context is AuthorizationHostActivity) {
                AuthorityFactory.getAuthority().login()
            }
        }

        is PodcastDetailsSideEffect.ShowError -> {
            // The side effect carries a string resource id rather than text, so the message is
            // resolved with the current Context just before it is shown.
            SnackBarHelper.showSnackBar(context.getString(sideEffect.textRes))
        }
    }
}

/**
 * Phone layout: a scaffold with the pager top bar, and a single LazyColumn holding the header item
 * followed by the episode rows.
 */
@Composable
private fun Content(
    state: PodcastDetailsState,
    onBackPressed: () -> Unit,
    onAction: (PodcastDetailsAction) -> Unit,
    config: ThemeConfig,
) {
    // The whole tree is wrapped in the theme built from the passed config, so themeColor lookups
    // below resolve against it.
    PrenlyTheme(config) {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                PagerTopBar(Modifier.fillMaxWidth(), state.title, onBackPressed)
            },
        ) { paddingValues ->
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Brush.verticalGradient(listOf(Color(0xFFFFFFFF), Color(0xFFEAEAEA))))
                    .padding(paddingValues)
                    .hideOnScroll { hideState ->
                        when (hideState) {
                            // Scroll direction is reported to the view model as a boolean. Hide
                            // maps to true and Show maps to false.
                            ConnectedScrollVisibility.Hide -> onAction(PodcastDetailsAction.ScreenScrolled(true))
                            ConnectedScrollVisibility.Show -> onAction(PodcastDetailsAction.ScreenScrolled(false))
                        }
                    },
                contentPadding = PaddingValues(
                    top = Dimensions.Padding.xlarge,
                    bottom = Dimensions.MediaPlayer.supportScrollPadding
                ),
            ) {
                // The header is a single lazy item, so it scrolls away together with the episodes
                // instead of staying pinned.
                item {
                    Header(
                        modifier = Modifier.fillMaxWidth(),
                        state = state,
                        onAction = onAction
                    )
                }
                // Adds the episodes header card, one row per episode and the optional load-more
                // footer to this same list.
                episodeItems(state, onAction)
            }
        }
    }
}

/**
 * Wide layout: a background image sits behind a row of two equal-width panes. The left pane
 * scrolls the header and the right pane is the lazy episode list.
 */
@Composable
private fun TabletContent(
    state: PodcastDetailsState,
    onBackPressed: () -> Unit,
    onAction: (PodcastDetailsAction) -> Unit,
    config: ThemeConfig,
) {
    PrenlyTheme(config) {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                PagerTopBar(Modifier.fillMaxWidth(), state.title, onBackPressed)
            },
        ) { paddingValues ->
            Box(
                modifier = Modifier
                    .background(Brush.verticalGradient(listOf(Color(0xFFFFFFFF), Color(0xFFEAEAEA))))
                    .fillMaxSize()
                    .padding(paddingValues)
            ) {
                // The background image is drawn first in the Box, so the Row drawn after it sits
                // on top.
                Image(
                    painter = painterResource(se.synenia.media.reader.R.drawable.podcast_background),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.Center),
                    contentScale = ContentScale.FillWidth,
                )
                // Both children use weight(1f), so each pane takes half of the row width.
                Row(modifier = Modifier.fillMaxSize()) {
                    val scrollState = rememberScrollState()
                    // The header pane uses a plain scrollable Column rather than a lazy list,
                    // because it holds just one item.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                            .verticalScroll(scrollState)
                            .padding(vertical = Dimensions.Padding.xlarge)
                    ) {
                        // A 300dp header here, against the 400dp default, keeps the square channel
                        // image smaller in the half-width pane.
                        Header(
                            modifier = Modifier.fillMaxWidth(),
                            state = state,
                            height = 300.dp,
                            onAction = onAction
                        )
                    }
                    // Only this episode list reports scroll visibility. Scrolling the header pane
                    // sends no ScreenScrolled actions.
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                            .hideOnScroll { hideState ->
                                when (hideState) {
                                    ConnectedScrollVisibility.Hide -> onAction(PodcastDetailsAction.ScreenScrolled(true))
                                    ConnectedScrollVisibility.Show -> onAction(PodcastDetailsAction.ScreenScrolled(false))
                                }
                            },
                        contentPadding = PaddingValues(
                            top = Dimensions.Padding.large,
                            bottom = Dimensions.MediaPlayer.supportScrollPadding
                        ),
                    ) {
                        episodeItems(state, onAction)
                    }
                }
            }
        }
    }
}

/**
 * Header block: channel image, latest-episode play button, and the podcast's premium badge, title,
 * publication and description over a background image.
 */
@Composable
private fun Header(
    modifier: Modifier = Modifier,
    state: PodcastDetailsState,
    height: Dp = 400.dp,
    onAction: (PodcastDetailsAction) -> Unit,
) {
    Column(modifier = modifier) {
        // The image is sized to a height-by-height square, and the horizontal padding applied
        // after size() shrinks the drawn image inside that square. With the default, the square is
        // 400dp.
        PodcastChannelImage(
            Modifier
                .align(Alignment.CenterHorizontally)
                .size(height)
                .padding(horizontal = Dimensions.PodcastDetailsScreen.channelImagePadding),
            cornerRadius = 12.dp,
            imageUrl = state.imageUrl,
        )
        Spacer(modifier = Modifier.height(Dimensions.Spacing.large))
        // The button's look follows isLatestEpisodePlaying, and its click toggles between pause
        // and play of the latest episode.
        PlayTextButton(
            Modifier.align(Alignment.CenterHorizontally),
            stringResource(R.string.latest_episode),
            state.isLatestEpisodePlaying,
        ) {
            if (state.isLatestEpisodePlaying) {
                onAction(PodcastDetailsAction.PauseLatestEpisode)
            } else {
                onAction(PodcastDetailsAction.PlayLatestEpisode)
            }
        }
        Spacer(modifier = Modifier.height(Dimensions.Spacing.large))
        // Box stacks the full-width background image under the text column, so the text is drawn
        // on top of the image.
        Box(modifier = Modifier.fillMaxWidth()) {
            Image(
                painter = painterResource(se.synenia.media.reader.R.drawable.podcast_background),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth,
            )
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = Dimensions.PodcastDetailsScreen.contentPadding)
            ) {
                // The premium badge and its spacer appear only when showPremiumLabel is set, so
                // non-premium podcasts have no gap above the title.
                if (state.showPremiumLabel) {
                    PremiumBadge()
                    Spacer(modifier = Modifier.height(Dimensions.Spacing.medium))
                }
                TitleText(state.title, color = themeColor(ThemeColorKey.podcastDetailPageTitle))
                // The publication name is uppercased for display only. The state value is left as
                // it is.
                LabelText(state.publication.uppercase(), color = themeColor(ThemeColorKey.podcastDetailPageInfo))
                Spacer(modifier = Modifier.height(Dimensions.Spacing.large))
                SmallBodyText(
                    state.description,
                    color = themeColor(ThemeColorKey.podcastDetailPageDescription)
                )
                Spacer(modifier = Modifier.height(Dimensions.Spacing.xlarge))
            }
        }
    }
}

/**
 * Card used for the episodes header and each episode row, filled with the theme's episode item
 * background.
 */
@Composable
private fun EpisodeCard(
    modifier: Modifier = Modifier,
    highlighted: Boolean = false,
    content: @Composable ColumnScope.() -> Unit,
) {
    val colors = CardDefaults.cardColors(
        containerColor = themeColor(ThemeColorKey.podcastDetailPageEpisodeItemBackground)
    )
    // Only the top-end corner can be rounded. A highlighted card gets a 50dp radius there, and all
    // other corners stay square.
    val topEndCorner = if (highlighted) 50.dp else 0.dp
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(
            topStart = 0.dp,
            topEnd = topEndCorner,
            bottomEnd = 0.dp,
            bottomStart = 0.dp
        ),
        colors = colors,
        content = content
    )
}

/**
 * Title card that opens the episodes section. It is highlighted, so the rounded top-end corner
 * appears only at the top of the list.
 */
@Composable
private fun PodcastEpisodesHeader(modifier: Modifier = Modifier) {
    // This is the only caller in this file that passes highlighted = true to EpisodeCard.
    EpisodeCard(
        modifier = modifier,
        highlighted = true
    ) {
        SmallTitleText(
            stringResource(R.string.episodes),
            modifier = Modifier.padding(Dimensions.PodcastDetailsScreen.episodeHorizontalPadding),
        )
    }
}

/**
 * One episode row. Here highlighted is not passed on to EpisodeCard, so episode cards always have
 * square corners, and the flag only controls the divider below.
 */
@Composable
private fun PodcastEpisode(
    modifier: Modifier = Modifier,
    item: PodcastEpisodeItem,
    highlighted: Boolean = false,
    onAction: (PodcastDetailsAction) -> Unit,
) {
    val context = LocalContext.current
    EpisodeCard(modifier = modifier) {
        // The whole row is clickable and asks the view model to open the episode screen for this
        // item's id. The icon buttons inside handle their own clicks.
        Column(
            modifier = Modifier
                .clickable { onAction(PodcastDetailsAction.OpenEpisodeScreen(item.id)) }
                .fillMaxWidth()
                .padding(
                    start = Dimensions.PodcastDetailsScreen.episodeHorizontalPadding,
                    top = Dimensions.Padding.large
                )
        ) {
            Row(modifier = Modifier.fillMaxWidth()) {
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(top = Dimensions.PodcastDetailsScreen.episodeVerticalPadding)
                ) {
                    // The info line joins the formatted date and the duration with a slash, drops
                    // seconds from the duration, uppercases the result and limits it to one line.
                    SmallLabelText(
                        "${item.date.formatDate()} / ${item.duration.formatDuration(context, includeSeconds = false)}"
                            .uppercase(),
                        maxLines = 1,
                        color = themeColor(ThemeColorKey.podcastDetailPageEpisodeItemInfo)
                    )
                    if (item.showPremiumLabel) {
                        Spacer(modifier = Modifier.height(Dimensions.Spacing.medium))
                        PremiumBadge()
                    }
                    Spacer(modifier = Modifier.height(Dimensions.Spacing.medium))
                    SmallTitleText(
                        item.title,
                        maxLines = 2,
                        color = themeColor(ThemeColorKey.podcastDetailPageEpisodeItemTitle)
                    )
                }
                Row(modifier = Modifier.padding(end = 4.dp)) {
                    // Toggles playback: a playing item sends PauseEpisode with just its id, and an
                    // idle one sends PlayEpisode with everything needed to start audio.
                    PlayPauseIconButton(playing = item.isPlaying) {
                        if (item.isPlaying) {
                            onAction(PodcastDetailsAction.PauseEpisode(item.id))
                        } else {
                            // The duration is sent as whole seconds narrowed from Long to Int. For
                            // example, 19.minutes becomes 1140.
                            onAction(
                                PodcastDetailsAction.PlayEpisode(
                                    item.id,
                                    item.audioUrl,
                                    item.title,
                                    item.duration.inWholeSeconds.toInt()
                                )
                            )
                        }
                    }
                    // Toggles playlist membership: an item already in the playlist is removed by
                    // id, otherwise it is queued with the same fields that PlayEpisode uses.
                    AddToPlaylistIconButton(inPlaylist = item.inPlaylist) {
                        if (item.inPlaylist) {
                            onAction(PodcastDetailsAction.RemoveQueuedEpisode(item.id))
                        } else {
                            onAction(
                                PodcastDetailsAction.QueueEpisode(
                                    item.id,
                                    item.audioUrl,
                                    item.title,
                                    item.duration.inWholeSeconds.toInt()
                                )
                            )
                        }
                    }
                }
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = Dimensions.Spacing.medium,
                        end = Dimensions.PodcastDetailsScreen.episodeHorizontalPadding
                    )
            ) {
                SmallText(
                    item.description,
                    maxLines = 2,
                    color = themeColor(ThemeColorKey.podcastDetailPageEpisodeItemDescription)
                )
                Spacer(modifier = Modifier.height(Dimensions.Padding.large))
                // The last episode of the list gets no divider
                if (!highlighted) {
                    HorizontalDivider(modifier = Modifier.fillMaxWidth())
                }
            }
        }
    }
}

/**
 * Adds the episode section to any LazyListScope, so the phone and wide layouts share it. It emits
 * a header card, one item per episode and, when more pages exist, a footer.
 */
private fun LazyListScope.episodeItems(
    state: PodcastDetailsState,
    onAction: (PodcastDetailsAction) -> Unit,
) {
    // The header card is padded horizontally by the same contentPadding as the rows, so they line
    // up.
    item {
        PodcastEpisodesHeader(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Dimensions.PodcastDetailsScreen.contentPadding)
        )
    }
    // An episode counts as last when it is == to state.episodes.lastOrNull(). An empty list adds
    // no rows, and lastOrNull avoids an exception in that case.
    items(state.episodes) { episode ->
        PodcastEpisode(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Dimensions.PodcastDetailsScreen.contentPadding),
            item = episode,
            highlighted = state.episodes.lastOrNull() == episode,
            onAction = onAction,
        )
    }

    // The footer exists only while hasMoreEpisodes is true. Once the view model clears it, neither
    // a button nor a spinner is shown.
    if (state.hasMoreEpisodes) {
        item {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(Dimensions.Padding.small),
                contentAlignment = Alignment.Center
            ) {
                // Switches with an animation between a spinner while loadingEpisodes is true and a
                // load-more button that sends LoadMoreEpisodes.
                AnimatedContent(
                    targetState = state.loadingEpisodes,
                    label = "load_podcast_episodes"
                ) { loading ->
                    if (loading) {
                        CircularProgressIndicator()
                    } else {
                        TextButton(onClick = { onAction(PodcastDetailsAction.LoadMoreEpisodes) }) {
                            Text(text = stringResource(R.string.load_more))
                        }
                    }
                }
            }
        }
    }
}

/**
 * Design-time preview of the phone layout with three sample premium episodes and no-op callbacks.
 */
@DevicesPreview
@Composable
private fun ContentPreview() {
    val config = ThemeConfig()
    PrenlyTheme(config) {
        // Three sample episodes, each 19 minutes long, all with the premium label set, so the
        // preview shows a badge on every row.
        val episodes = listOf(
            PodcastEpisodeItem(
                "1",
                LocalDate(2021, 4, 16),
                19.minutes,
                "Episode 1",
                LocalDate.now(),
                "Description 1",
                showPremiumLabel = true,
                imageUrl = "https://via.placeholder.com/150",
                audioUrl = "https://www.soundhelix.com/examples/mp3/SoundHelix-Song-1.mp3",
            ),
            PodcastEpisodeItem(
                "2",
                LocalDate(2021, 4, 17),
                19.minutes,
                "Episode 2",
                LocalDate.now(),
                "Description 2",
                showPremiumLabel = true,
                imageUrl = "https://via.placeholder.com/150",
                audioUrl = "https://www.soundhelix.com/examples/mp3/SoundHelix-Song-2.mp3",
            ),
            PodcastEpisodeItem(
                "3",
                LocalDate(2021, 4, 18),
                19.minutes,
                "Episode 3",
                LocalDate.now(),
                "Description 3",
                showPremiumLabel = true,
                imageUrl = "https://via.placeholder.com/150",
                audioUrl = "https://www.soundhelix.com/examples/mp3/SoundHelix-Song-3.mp3",
            ),
        )
        // hasMoreEpisodes is true, so the preview also renders the load-more footer. Fields not
        // given here take their defaults from PodcastDetailsState.
        val state = PodcastDetailsState(
            podcastId = "1",
            title = "Eksempelpodcast",
            publication = "EKSEMPELAVIS / MUSIK",
            description = "Her er din guide til sidste halvdel af sommerens festivaler: \u00bbP\u00e5 T\u00f8nder Festival er der altid gode koncerter, som du ikke vidste, at du godt ville h\u00f8re\u00ab",
            hasMoreEpisodes = true,
            episodes = episodes,
        )
        // Only the phone Content is previewed, and it is called directly, so no view model, Koin
        // lookup or side-effect handling is involved.
        Content(
            state = state,
            onBackPressed = {},
            onAction = {},
            config = config,
        )
    }
}

/**
 * Pauses the latest episode while it plays, else plays it.
 */
fun invokeWithState(state: PodcastDetailsState, onAction: (PodcastDetailsAction) -> Unit): Any =
    if (state.isLatestEpisodePlaying) {
        // The result is whatever onAction returns, exposed as Any.
        onAction(PodcastDetailsAction.PauseLatestEpisode)
    } else {
        onAction(PodcastDetailsAction.PlayLatestEpisode)
    }
