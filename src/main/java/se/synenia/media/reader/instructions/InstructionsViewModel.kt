/*
 * A view model that opens its own Koin scope and gets an action processor from it. The processor
 * is built with a parameter that ViewModelScopes derives from this view model. The processor's
 * container state flow is exposed as state, and process forwards each action to the processor. The
 * Koin scope is closed when the view model is cleared.
 */
package se.synenia.media.reader.instructions

import androidx.lifecycle.ViewModel
import org.koin.android.annotation.KoinViewModel
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope
import se.synenia.media.reader.instructions.state.InstructionsAction
import se.synenia.media.reader.instructions.state.InstructionsActionProcessor
import unnamed.StateStream
import unnamed.ViewModelScopes

@KoinViewModel
class InstructionsViewModel : ViewModel(), KoinScopeComponent {
    override val scope: Scope

    private val stateProcessor: InstructionsActionProcessor
    val state: StateStream

    init {
        val createScope = createScope()
        scope = createScope
        // The parameter lambda runs only when Koin resolves the processor, which happens here
        // during init.
        val `get` = scope.get<InstructionsActionProcessor>(InstructionsActionProcessor::class, null) {
            stateProcessorParameters(this)
        }
        stateProcessor = `get`
        state = `get`.container.stateFlow
    }

    public override fun onCleared() {
        super.onCleared()
        // Closing the Koin scope releases the instances created in it, including the processor.
        scope.close()
    }

    fun process(action: InstructionsAction) {
        stateProcessor.process(action)
    }

    companion object {
        private fun stateProcessorParameters(model: InstructionsViewModel): ParametersHolder =
            parametersOf(ViewModelScopes.scopeOf(model))
    }
}
