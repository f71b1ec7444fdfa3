package se.synenia.media.reader.consentmanagement.di.module

import se.synenia.media.reader.consentmanagement.ConsentManagementModule
import se.synenia.media.reader.consentmanagement.FlavorCmpModuleProvider
import se.synenia.media.reader.consentmanagement.NoCmpModuleFactory
import se.synenia.media.reader.consentmanagement.PrenlyCmpModuleFactory
import se.synenia.prenly.domain.consentmanagement.Cmp
import se.synenia.prenly.domain.consentmanagement.PrenlyCmp

/**
 * The Koin module class of consent management; its definitions are the generated
 * se_synenia_media_reader_consentmanagement_di_module_MainCmpKoinModule.
 */
class MainCmpKoinModule {

    /**
     * The flavour's platform when it takes the configuration, else the app's own when the
     * configuration names it, else none.
     */
    fun getCmpModule(
        cmp: Cmp?,
        prenlyCmpModuleFactory: Lazy<PrenlyCmpModuleFactory>,
        noCmpModuleFactory: Lazy<NoCmpModuleFactory>,
        flavorCmpModuleProvider: FlavorCmpModuleProvider,
    ): ConsentManagementModule =
        flavorCmpModuleProvider.tryCreateModule(cmp)
            ?: (cmp as? PrenlyCmp)?.let { prenlyCmpModuleFactory.value.createModule(it) }
            ?: noCmpModuleFactory.value.createModule()
}
