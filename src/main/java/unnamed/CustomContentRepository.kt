package unnamed

import java.util.Locale
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx3.awaitFirst
import se.synenia.prenlyapi.api.PrenlyRestApiImpl

/**
 * The custom content of the app configuration. Its "languages" setting lists the languages the
 * app has; the app uses the one that the system's languages match first, else the first one.
 */
class CustomContentRepository(
    private val appConfigProvider: AppConfigProvider,
    private val restApi: Lazy<PrenlyRestApiImpl>,
    private val localeHandler: PlatformLocaleHandler,
) {

    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * The running collection of the content into the app.
     */
    val collectJob = AtomicReference<Job?>(null)

    val contentFlow: Flow<CustomContent> = appConfigProvider.appConfiguration.filterNotNull().map { configuration ->
        val languages = (configuration.settings["languages"] as? List<*>).orEmpty().map { LocaleLabel(it.toString()) }
        val locale = localeHandler.findMatchingLocaleAgainstSystemLocales(languages) ?: languages.firstOrNull()
        val strings = restApi.value.customStrings(locale?.label ?: Locale.getDefault().toString()).awaitFirst()
        CustomContent(locale, strings.mapValues { it.value.value.orEmpty() })
    }.flowOn(Dispatchers.IO)
}
