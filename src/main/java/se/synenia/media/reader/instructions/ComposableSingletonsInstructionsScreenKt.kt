/*
 * Holds the composable lambdas of the instructions screen as shared object fields. The screen
 * lambda builds a content scaffold whose body lists five instruction items, and the two button
 * lambdas each show a single text taken from string resources. Each lambda forwards its receiver
 * to a private function that does the work. The fields are internal vars and are read when they
 * are composed, so a reassigned value takes effect the next time they are composed.
 */
package se.synenia.media.reader.instructions

import androidx.compose.runtime.Composable
import se.synenia.media.reader.R
import se.synenia.media.reader.instructions.entity.InstructionItem
import androidx.compose.foundation.layout.RowScope as ButtonContentScope
import unnamed.ListBuilders
import unnamed.ResourceStrings
import androidx.compose.foundation.layout.ColumnScope as ScaffoldContentScope
import unnamed.TextComposables

object ComposableSingletonsInstructionsScreenKt {
    /**
     * Uses the get-started string from the base module's resources, not this module's R.
     */
    internal var getStartedButtonLambda: @Composable ButtonContentScope.() -> Unit = {
        getStartedButtonContent(this)
    }

    internal var onboardingButtonLambda: @Composable ButtonContentScope.() -> Unit = {
        onboardingButtonContent(this)
    }

    /**
     * Read by contentScaffoldContent when it is composed, so reassigning this field changes what
     * the scaffold shows.
     */
    internal var loadedContentLambda: @Composable ScaffoldContentScope.() -> Unit = {
        instructionsLoadedContent(this)
    }

    internal var screenLambda: @Composable () -> Unit = {
        contentScaffoldContent()
    }

    @Composable
    private fun contentScaffoldContent() {
        ContentScaffold(loadedContentLambda)
    }

    @Composable
    private fun instructionsLoadedContent(contentScaffold: ScaffoldContentScope) {
        // The items reach LoadedContent in the order of this array.
        LoadedContent(
            ListBuilders.listOf(
                arrayOf(
                    InstructionItem.replicaNavigation,
                    InstructionItem.replicaOverviewNavigation,
                    InstructionItem.replicaArticleBox,
                    InstructionItem.articleReaderSettings,
                    InstructionItem.articleReaderList
                )
            )
        )
    }

    /**
     * The button scope is taken but not used; only the text is emitted.
     */
    @Composable
    private fun onboardingButtonContent(button: ButtonContentScope) {
        TextComposables.text(
            ResourceStrings.stringResource(
                R.string.onboarding_button_text
            )
        )
    }

    @Composable
    private fun getStartedButtonContent(button: ButtonContentScope) {
        TextComposables.text(
            ResourceStrings.stringResource(
                se.synenia.media.reader.base.R.string.welcome_view_get_started
            )
        )
    }
}
