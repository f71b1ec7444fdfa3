/*
 * Builds the instructions screen in Compose. InstructionsScreen and LoadedContent each ask Koin
 * for InstructionsViewModel and collect its state. The pager reports the page it shows as
 * PageShown, and the state's page scrolls the pager. The button sends NextPage, or GetStarted on
 * the last page. When finished turns true in the state, InstructionsScreen calls onGetStarted.
 */
package se.synenia.media.reader.instructions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import org.koin.compose.viewmodel.koinViewModel
import se.synenia.media.reader.instructions.entity.InstructionItem
import se.synenia.media.reader.instructions.state.InstructionsAction

/**
 * The instructions: a pager of usage tips with a button to the next tip, and "Get started" on the
 * last one, which calls onGetStarted.
 */
@Composable
fun InstructionsScreen(onGetStarted: () -> Unit) {
    val viewModel: InstructionsViewModel = koinViewModel()
    val state by viewModel.state.collectAsState()
    // The effect runs on first composition and each time finished changes, and it calls
    // onGetStarted only while finished is true.
    LaunchedEffect(state.finished) {
        if (state.finished) onGetStarted()
    }
    Surface(Modifier.fillMaxSize()) {
        ComposableSingletonsInstructionsScreenKt.screenLambda()
    }
}

@Composable
fun ContentScaffold(content: @Composable ColumnScope.() -> Unit) {
    // A full-size column with 24 dp padding on every side around the given content.
    Column(Modifier.fillMaxSize().padding(24.dp), content = content)
}

@Composable
fun LoadedContent(items: List<InstructionItem>) {
    val viewModel: InstructionsViewModel = koinViewModel()
    val state by viewModel.state.collectAsState()
    // The page count comes from items each time the pager asks for it.
    val pagerState = rememberPagerState { items.size }
    // Scrolls whenever the state's page changes; for example, NextPage raising it from 1 to 2
    // animates the pager to page 2.
    LaunchedEffect(state.page) { pagerState.animateScrollToPage(state.page) }
    LaunchedEffect(pagerState) {
        // snapshotFlow emits the current page and each later change, swipes included, so the state
        // follows the user. A scroll started by the effect above ends in a PageShown with the same
        // page.
        snapshotFlow { pagerState.currentPage }.collect { viewModel.process(InstructionsAction.PageShown(it)) }
    }
    Column(Modifier.fillMaxSize()) {
        // weight(1f) gives the pager all the height the button leaves.
        HorizontalPager(pagerState, Modifier.weight(1f)) { page ->
            val item = instructionAt(page, items)
            Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
                Text(stringResource(item.title), style = MaterialTheme.typography.headlineSmall)
                Text(stringResource(item.text), style = MaterialTheme.typography.bodyLarge)
            }
        }
        // With 5 items the last index is 4. A page of 4 or more shows the get started label and
        // sends GetStarted.
        val last = state.page >= items.size - 1
        Button(
            onClick = { viewModel.process(if (last) InstructionsAction.GetStarted else InstructionsAction.NextPage) },
            modifier = Modifier.fillMaxWidth(),
            content = if (last) ComposableSingletonsInstructionsScreenKt.getStartedButtonLambda
            else ComposableSingletonsInstructionsScreenKt.onboardingButtonLambda,
        )
    }
}

/**
 * Throws IndexOutOfBoundsException for an index outside the list.
 */
fun instructionAt(index: Int, items: List<InstructionItem>): InstructionItem = items[index]

/**
 * A pager button with its label, as a recomposition calls it again; changed and default are the
 * flags of that call.
 */
@Composable
fun renderPagerButton(modifier: Modifier, label: String, enabled: Boolean, onClick: () -> Unit, changed: Int, default: Int): Any =
    Button(onClick = onClick, modifier = modifier, enabled = enabled) { Text(label) }
