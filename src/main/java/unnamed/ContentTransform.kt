package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import se.synenia.media.reader.utils.CustomContentCollectionUtil

/**
 * The two uses of custom content (kind 0 and 1) as flow transforms; arity and completion are the
 * ones of the compiled lambda. Kind 0 applies the content's language and emits whether it changed.
 * Kind 1 takes the content's strings into the app and keeps its language applied.
 */
class ContentTransform(arity: Int, completion: Any?, private val kind: Int) :
    suspend (FlowCollector<Boolean>, CustomContent) -> Unit, KoinComponent {

    override suspend fun invoke(collector: FlowCollector<Boolean>, content: CustomContent) {
        val changed = withContext(Dispatchers.Main) {
            content.locale?.let { get<PlatformLocaleHandler>().setAppLocale(it) } ?: false
        }
        if (kind == 0) {
            collector.emit(changed)
        } else {
            CustomContentCollectionUtil.setStrings(content.strings)
        }
    }
}
