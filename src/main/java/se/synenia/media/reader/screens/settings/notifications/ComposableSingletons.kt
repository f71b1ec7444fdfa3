/*
 * Holds ready-made composable lambdas for the notification settings screen: a centered title, a
 * continue label and sample content. topicsLambda builds 31 topics with ids 0 to 30, where the
 * even ids are selected, and passes them to LoadedContent. screenLambda places topicsLambda in the
 * content slot of ContentScaffold, so invoking it renders the whole sample screen.
 */
package se.synenia.media.reader.screens.settings.notifications

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.datasource.LoremIpsum
import se.synenia.media.reader.base.R
import se.synenia.prenly.domain.model.PushRegistrationSettings
import kotlin.random.Random

object ComposableSingletons {
    /**
     * The Box fills whatever space the caller offers and centers the text in it, so the title sits
     * in the middle of its slot.
     */
    internal val notificationsTitleLambda: @Composable () -> Unit = {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Text(
                text = stringResource(R.string.notifications),
                style = MaterialTheme.typography.bodyLarge
            )
        }
    }

    /**
     * The RowScope receiver lets this be passed where a row-based slot is expected, such as a
     * button's content; it emits only the label.
     */
    internal val continueButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.notification_settings_continue),
            style = MaterialTheme.typography.bodyLarge
        )
    }

    // Sample topics with random placeholder names, every other one selected
    internal val topicsLambda: @Composable BoxScope.() -> Unit = {
        val topics = (0..30).map { id ->
            PushRegistrationSettings.Topic(
                id,
                LoremIpsum(Random.nextInt(1, 10)).values.joinToString(),
                id % 2 == 0
            )
        }
        LoadedContent(topics, false, true)
    }

    /**
     * Because the topic list is not remembered, each recomposition of topicsLambda builds new
     * random names, while ids and selection stay the same.
     */
    internal val screenLambda: @Composable () -> Unit = {
        ContentScaffold(true, content = topicsLambda)
    }
}
