/*
 * Renders the detail screen for one podcast episode with Jetpack Compose. PodcastEpisodeScreen
 * gets its view model through Koin, collects the view model state and the theme configuration, and
 * passes one-off side effects such as login requests and error messages to handleSideEffect.
 * isWideScreen decides between a single scrolling column and a two-pane row. Both layouts give the
 * same state and the view model's onAction to EpisodeInfo, which turns play, pause and playlist
 * taps into PodcastEpisodeAction values. Scrolling is also reported back to the view model as
 * ScreenScrolled actions.
 */
package se.synenia.media.reader.screens.podcastepisode.view

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Scaffold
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
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import java.util.Locale
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.launch
import org.joda.time.LocalDate
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf
import se.synenia.media.reader.R
import se.synenia.media.reader.base.generic.extension.formatDuration
import se.synenia.media.reader.config.matchingStatusBarColor
import se.synenia.media.reader.dialog.AuthorizationHostActivity
import se.synenia.media.reader.net.authorization.AuthorityFactory
import se.synenia.media.reader.screens.podcastepisode.PodcastEpisodeAction
import se.synenia.media.reader.screens.podcastepisode.PodcastEpisodeItem
import se.synenia.media.reader.screens.podcastepisode.PodcastEpisodeSideEffect
import se.synenia.media.reader.screens.podcastepisode.PodcastEpisodeState
import se.synenia.media.reader.screens.podcastepisode.PodcastEpisodeViewModel
import se.synenia.media.reader.ui.ThemeViewModel
import se.synenia.media.reader.ui.preview.DevicesPreview
import se.synenia.media.reader.ui.theme.Dimensions
import se.synenia.media.reader.ui.theme.PrenlyTheme
import se.synenia.media.reader.ui.theme.UpdateStatusBarColor
import se.synenia.media.reader.ui.util.isWideScreen
import se.synenia.media.reader.ui.view.AddToPlaylistIconButton
import se.synenia.media.reader.ui.view.BodyText
import se.synenia.media.reader.ui.view.ConnectedScrollVisibility
import se.synenia.media.reader.ui.view.PagerTopBar
import se.synenia.media.reader.ui.view.PlayPauseIconButton
import se.synenia.media.reader.ui.view.PremiumBadge
import se.synenia.media.reader.ui.view.SmallLabelText
import se.synenia.media.reader.ui.view.TitleText
import se.synenia.media.reader.ui.view.hideOnScroll
import se.synenia.media.reader.utils.SnackBarHelper
import se.synenia.media.reader.utils.formatDate
import se.synenia.prenly.domain.model.PodcastEpisode
import se.synenia.prenly.domain.model.color.ThemeConfig
import unnamed.ColorKey
import unnamed.themeColor

/**
 * The default view model comes from Koin, with podcastId, episodeId and the possibly null episode
 * as its parameters. If a caller passes its own view model, that default is never evaluated, so
 * the three arguments are not used to build it.
 */
@Composable
fun PodcastEpisodeScreen(
	podcastId: String,
	episodeId: String,
	episode: PodcastEpisode?,
	viewModel: PodcastEpisodeViewModel = koinViewModel { parametersOf(podcastId, episodeId, episode) },
	themeViewModel: ThemeViewModel,
	onBackPressed: () -> Unit
) {
	// Both flows are read as Compose state, so a new screen state or theme value recomposes
	// everything below.
	val state by viewModel.state.collectAsState()
	val themeConfig by themeViewModel.themeConfig.collectAsState()

	val context = LocalContext.current

	// Keyed on the view model, so side-effect collection starts when the screen enters composition
	// and is cancelled when it leaves. It restarts only if a different view model instance is
	// supplied.
	LaunchedEffect(viewModel) {
		launch {
			viewModel.container.sideEffectFlow.collect { sideEffect ->
				handleSideEffect(context, sideEffect)
			}
		}
	}

	// The status bar colour is derived from the theme's top bar colours and is applied again
	// whenever themeConfig changes.
	UpdateStatusBarColor(themeConfig.topBarColors.matchingStatusBarColor(context))

	// Only the layout differs between the two branches; state, back handling, actions and theme
	// are passed identically.
	if (isWideScreen()) {
		TabletContent(
			state = state,
			onBackPressed = onBackPressed,
			onAction = viewModel::onAction,
			themeConfig = themeConfig
		)
	} else {
		Content(
			state = state,
			onBackPressed = onBackPressed,
			onAction = viewModel::onAction,
			themeConfig = themeConfig
		)
	}
}

/**
 * Authenticate starts a login only when the hosting context is an AuthorizationHostActivity; with
 * any other context the effect does nothing. ShowError resolves its string resource against the
 * same context before the text goes to the snack bar helper.
 */
private fun handleSideEffect(context: Context, sideEffect: PodcastEpisodeSideEffect) {
	when (sideEffect) {
		PodcastEpisodeSideEffect.Authenticate -> {
			if (context is AuthorizationHostActivity) {
				AuthorityFactory.getAuthority().login()
			}
		}

		is PodcastEpisodeSideEffect.ShowError -> SnackBarHelper.showSnackBar(context.getString(sideEffect.textRes))
	}
}

/**
 * Phone layout. The gradient is applied before the scaffold padding, so it fills the whole content
 * slot, including the part inset for the top bar, while the scrolling column stays inside the
 * insets.
 */
@Composable
private fun Content(
	state: PodcastEpisodeState,
	onBackPressed: () -> Unit,
	onAction: (PodcastEpisodeAction) -> Unit,
	themeConfig: ThemeConfig,
) {
	PrenlyTheme(themeConfig) {
		Scaffold(
			modifier = Modifier.fillMaxSize(),
			topBar = {
				PagerTopBar(Modifier.fillMaxWidth(), state.episode?.title ?: "", onBackPressed)
			},
		) { paddingValues ->
			Column(
				modifier = Modifier
					.fillMaxSize()
					.background(Brush.verticalGradient(listOf(Color(0xFFFFFFFF), Color(0xFFEAEAEA))))
					.padding(paddingValues)
					.hideOnScroll { hideState ->
						when (hideState) {
							// Hide is sent as ScreenScrolled(true) and Show as
							// ScreenScrolled(false); what that toggles is decided by the view
							// model.
							ConnectedScrollVisibility.Hide -> onAction(PodcastEpisodeAction.ScreenScrolled(true))
							ConnectedScrollVisibility.Show -> onAction(PodcastEpisodeAction.ScreenScrolled(false))
						}
					}
					.verticalScroll(rememberScrollState())
			) {
				// The alignment and padding given here are chained after EpisodeImage's own size
				// modifiers, so they add to them rather than replace them.
				EpisodeImage(
					modifier = Modifier
						.align(Alignment.CenterHorizontally)
						.padding(Dimensions.PodcastDetailsScreen.contentPadding),
					imageUrl = state.episode?.imageUrl ?: ""
				)

				// The info block is stacked over the decorative background, unlike the tablet
				// layout, where the background spans the whole screen.
				EpisodeInfoWithBackground(
					modifier = Modifier.fillMaxWidth(),
					state = state,
					onAction = onAction
				)

				// Leaves room below the content for the media player
				Spacer(Modifier.height(Dimensions.MediaPlayer.supportScrollPadding))
			}
		}
	}
}

/**
 * Two-pane layout. A fixed 300 dp column holds the artwork, and a weighted column takes the rest
 * of the width and scrolls on its own, so the artwork stays in place while the text moves.
 */
@Composable
private fun TabletContent(
	state: PodcastEpisodeState,
	onBackPressed: () -> Unit,
	onAction: (PodcastEpisodeAction) -> Unit,
	themeConfig: ThemeConfig,
) {
	PrenlyTheme(themeConfig) {
		Scaffold(
			modifier = Modifier.fillMaxSize(),
			topBar = {
				PagerTopBar(Modifier.fillMaxWidth(), state.episode?.title ?: "", onBackPressed)
			},
		) { paddingValues ->
			Box(
				modifier = Modifier
					.background(Brush.verticalGradient(listOf(Color(0xFFFFFFFF), Color(0xFFEAEAEA))))
					.fillMaxSize()
					.padding(paddingValues)
			) {
				// Drawn first inside the Box, so this background image sits at the bottom edge
				// behind the Row that follows.
				Image(
					painter = painterResource(R.drawable.podcast_background),
					contentDescription = null,
					modifier = Modifier
						.fillMaxWidth()
						.align(Alignment.BottomCenter),
					contentScale = ContentScale.FillWidth
				)

				Row(modifier = Modifier.fillMaxSize()) {
					Column(
						modifier = Modifier
							.padding(Dimensions.PodcastDetailsScreen.contentPadding)
							.width(300.dp)
					) {
						EpisodeImage(
							modifier = Modifier,
							imageUrl = state.episode?.imageUrl ?: ""
						)
					}

					// weight(1f) gives this column all the width left after the 300 dp pane. The
					// scroll listener is attached here only, so scrolling the text pane is the
					// only thing that sends ScreenScrolled.
					Column(
						modifier = Modifier
							.fillMaxHeight()
							.weight(1f)
							.hideOnScroll { hideState ->
								when (hideState) {
									ConnectedScrollVisibility.Hide -> onAction(PodcastEpisodeAction.ScreenScrolled(true))
									ConnectedScrollVisibility.Show -> onAction(PodcastEpisodeAction.ScreenScrolled(false))
								}
							}
							.verticalScroll(rememberScrollState())
							.padding(horizontal = Dimensions.PodcastDetailsScreen.contentPadding)
					) {
						EpisodeInfo(
							modifier = Modifier.fillMaxWidth(),
							state = state,
							onAction = onAction
						)

						// Leaves room below the content for the media player
						Spacer(Modifier.height(Dimensions.MediaPlayer.supportScrollPadding))
					}
				}
			}
		}
	}
}

@Composable
private fun EpisodeCard(
	modifier: Modifier = Modifier,
	rounded: Boolean = false,
	content: @Composable ColumnScope.() -> Unit
) {
	Card(
		modifier = modifier,
		shape = RoundedCornerShape(
			topStart = 0.dp,
			topEnd = if (rounded) 50.dp else 0.dp,
			bottomEnd = 0.dp,
			bottomStart = 0.dp
		),
		colors = CardDefaults.cardColors(containerColor = Color.Transparent),
		content = content
	)
}

/**
 * Loads the artwork with Glide into a square of the given size, cropped to fill it, and shows the
 * same drawable both while loading and on failure. The caller's modifier is appended after size,
 * padding and aspect ratio. The trailing Spacer is emitted into the caller's layout, so inside a
 * Column it adds a gap below the image.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun EpisodeImage(
	modifier: Modifier = Modifier,
	imageUrl: String,
	size: Dp = 400.dp,
) {
	GlideImage(
		model = imageUrl,
		contentDescription = null,
		modifier = Modifier
			.size(size)
			.padding(horizontal = Dimensions.PodcastDetailsScreen.channelImagePadding)
			.aspectRatio(1f)
			.then(modifier),
		contentScale = ContentScale.Crop,
		loading = placeholder(R.drawable.podcast_image),
		failure = placeholder(R.drawable.podcast_image)
	)

	Spacer(Modifier.height(Dimensions.Spacing.large))
}

/**
 * Draws nothing until the state holds an episode, because the early return leaves the composable
 * empty when episode is null. After that check state.episode is smart-cast to non-null, which is
 * why the later reads need no safe call.
 */
@Composable
private fun EpisodeInfo(
	modifier: Modifier = Modifier,
	state: PodcastEpisodeState,
	onAction: (PodcastEpisodeAction) -> Unit,
) {
	val context = LocalContext.current
	val episode = state.episode ?: return

	Column(
		modifier = modifier
			.fillMaxWidth()
			.padding(horizontal = Dimensions.PodcastDetailsScreen.contentPadding),
	) {
		Row(
			modifier = Modifier.fillMaxWidth(),
			horizontalArrangement = Arrangement.SpaceEvenly
		) {
			// The tap toggles: the current isPlaying flag chooses PauseEpisode when playing and
			// PlayEpisode otherwise, and the icon is drawn from the same flag.
			PlayPauseIconButton(Modifier, state.episode.isPlaying, Dimensions.Icon.xlarge) {
				if (episode.isPlaying) {
					onAction(PodcastEpisodeAction.PauseEpisode)
				} else {
					onAction(PodcastEpisodeAction.PlayEpisode)
				}
			}

			// Same toggle pattern: an episode already in the playlist sends RemoveQueuedEpisode,
			// any other sends QueueEpisode.
			AddToPlaylistIconButton(Modifier, episode.inPlaylist, Dimensions.Icon.xlarge) {
				if (episode.inPlaylist) {
					onAction(PodcastEpisodeAction.RemoveQueuedEpisode)
				} else {
					onAction(PodcastEpisodeAction.QueueEpisode)
				}
			}
		}

		Spacer(Modifier.height(Dimensions.Spacing.medium))

		Column(
			modifier = Modifier
				.fillMaxWidth()
				.padding(horizontal = Dimensions.Padding.medium)
		) {
			// The spacer sits inside the condition, so without the badge the title starts with no
			// extra gap.
			if (state.episode.showPremiumLabel) {
				PremiumBadge()
				Spacer(Modifier.height(Dimensions.Spacing.medium))
			}

			TitleText(
				text = state.episode.title,
				color = themeColor(ColorKey.episodeDetailPageTitle)
			)

			Spacer(Modifier.height(Dimensions.Spacing.medium))

			// Date and long-form duration are joined with a slash into one line and upper-cased
			// with Locale.ROOT, so the casing does not change with the device language.
			SmallLabelText(
				text = "${episode.date.formatDate()} / ${episode.duration.formatDuration(context, isShort = false)}".uppercase(Locale.ROOT),
				maxLines = 1,
				color = themeColor(ColorKey.episodeDetailPageInfo)
			)

			Spacer(Modifier.height(Dimensions.Spacing.large))

			BodyText(
				text = state.episode.description,
				color = themeColor(ColorKey.episodeDetailPageDescription)
			)
		}
	}
}

/**
 * Phone wrapper around EpisodeInfo. The background drawable and the info share a Box, so the info
 * is drawn over the image, and the Box is at least as tall as the width-scaled image.
 */
@Composable
private fun EpisodeInfoWithBackground(
	modifier: Modifier = Modifier,
	state: PodcastEpisodeState,
	onAction: (PodcastEpisodeAction) -> Unit,
) {
	Column(modifier = modifier) {
		Box(modifier = Modifier.fillMaxWidth()) {
			Image(
				painter = painterResource(R.drawable.podcast_background),
				contentDescription = null,
				modifier = Modifier.fillMaxWidth(),
				contentScale = ContentScale.FillWidth
			)

			EpisodeInfo(
				modifier = Modifier.fillMaxWidth(),
				state = state,
				onAction = onAction
			)
		}
	}
}

/**
 * Preview only. It renders TabletContent with a fixed sample episode, a default ThemeConfig and
 * no-op callbacks, so it needs neither a view model nor Koin.
 */
@DevicesPreview
@Composable
private fun ContentPreview() {
	val config = ThemeConfig()
	PrenlyTheme(config) {
		val item = PodcastEpisodeItem(
			id = "1",
			date = LocalDate(2022, 4, 16),
			duration = 19.minutes,
			title = "Episode 1",
			publicationName = "Publication",
			description = "Description 1",
			imageUrl = "https://via.placeholder.com/150",
			mediaUrl = "https://www.soundhelix.com/examples/mp3/SoundHelix-Song-1.mp3",
			showPremiumLabel = false
		)
		TabletContent(
			state = PodcastEpisodeState(episode = item),
			onBackPressed = {},
			onAction = {},
			themeConfig = config
		)
	}
}
