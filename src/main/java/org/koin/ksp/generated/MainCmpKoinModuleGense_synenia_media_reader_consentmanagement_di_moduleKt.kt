/*
 * Wires consent management into Koin. A factory definition asks MainCmpKoinModule.getCmpModule to
 * pick a ConsentManagementModule from an optional Cmp, two lazily injected factories and the
 * flavor provider. The two factories and the Didomi provider are singletons, and the factories are
 * built from the Application. The chosen module is built again on each lookup.
 */
@file:JvmName("MainCmpKoinModuleGense_synenia_media_reader_consentmanagement_di_moduleKt")

package org.koin.ksp.generated

import android.app.Application
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import se.synenia.media.reader.consentmanagement.ConsentManagementModule
import se.synenia.media.reader.consentmanagement.DidomiCmpModuleFactory
import se.synenia.media.reader.consentmanagement.DidomiCmpModuleProvider
import se.synenia.media.reader.consentmanagement.FlavorCmpModuleProvider
import se.synenia.media.reader.consentmanagement.NoCmpModuleFactory
import se.synenia.media.reader.consentmanagement.PrenlyCmpModuleFactory
import se.synenia.media.reader.consentmanagement.di.module.MainCmpKoinModule
import se.synenia.prenly.domain.consentmanagement.Cmp

val MainCmpKoinModule.module: Module get() = se_synenia_media_reader_consentmanagement_di_module_MainCmpKoinModule

val se_synenia_media_reader_consentmanagement_di_module_MainCmpKoinModule : Module get() = module {
	val moduleInstance = MainCmpKoinModule()
	// getOrNull yields null when no Cmp is defined, and inject passes Lazy handles, so those
	// factories are built only if getCmpModule reads them.
	factory<ConsentManagementModule> { _ ->
		moduleInstance.getCmpModule(
			getOrNull<Cmp>(),
			inject<PrenlyCmpModuleFactory>(),
			inject<NoCmpModuleFactory>(),
			get<FlavorCmpModuleProvider>()
		)
	} bind ConsentManagementModule::class
	single<PrenlyCmpModuleFactory> { _ -> PrenlyCmpModuleFactory(get<Application>()) } bind PrenlyCmpModuleFactory::class
	single<NoCmpModuleFactory> { _ -> NoCmpModuleFactory() } bind NoCmpModuleFactory::class
	// Because it is bound to FlavorCmpModuleProvider, this is what get<FlavorCmpModuleProvider>()
	// above returns; it also receives its factory lazily.
	single<DidomiCmpModuleProvider> { _ -> DidomiCmpModuleProvider(inject<DidomiCmpModuleFactory>()) } bind FlavorCmpModuleProvider::class
	single<DidomiCmpModuleFactory> { _ -> DidomiCmpModuleFactory(get<Application>()) } bind DidomiCmpModuleFactory::class
}
