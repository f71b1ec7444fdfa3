package se.synenia.media.reader.screens.settings.automaticdownload

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope
import se.synenia.media.reader.database.TitleCache
import se.synenia.media.reader.screens.settings.automaticdownload.state.AutomaticDownloadsActionProcessor
import se.synenia.media.reader.titlemanager.TitleManager
import org.koin.core.parameter.ParametersDefinition
import unnamed.DeferredCall

/**
 * The state of the automatic downloads setting: the titles offered for it, each with whether new
 * issues of it are downloaded automatically, as the action processor of this ViewModel's Koin
 * scope keeps them. It starts from the choice last saved on the device.
 */
class AutomaticDownloadsViewModel(private val titleManager: TitleManager) : ViewModel(), KoinScopeComponent {

    override val scope: Scope = createScope(this)

    val titles = TitleCache.getTitles().values.filter { it.isVisibleInAutomaticDownloads }

    private val processor: AutomaticDownloadsActionProcessor = scope.get(
        parameters = DeferredCall(3, this, titles.associate { it.id to (it.id in titleManager.automaticDownloadTitleIds.value) })
            as ParametersDefinition
    )

    val state get() = processor.state

    val saveFailed get() = processor.saveFailed

    init {
        processor.load()
    }

    fun setEnabled(titleId: Int, enabled: Boolean) = processor.setEnabled(titleId, enabled)

    override fun onCleared() {
        scope.close()
    }

    companion object {
        /**
         * The processor's parameters: this ViewModel's coroutine scope and the state it starts from.
         */
        @JvmStatic
        fun applyState(viewModel: AutomaticDownloadsViewModel, state: Map<Int, Boolean>): ParametersHolder =
            parametersOf(viewModel.viewModelScope, state)
    }
}
