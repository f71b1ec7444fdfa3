/*
 * Declares one Koin singleton, a DefaultDeepLinkParser, by passing LambdaSwitch(10), cast to a
 * module declaration, to Koin's module builder; declareDomainModule adds it to a given Module.
 */
@file:JvmName("DomainKoinModuleGense_synenia_prenly_domain_di_moduleKt")

package org.koin.ksp.generated

import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.ModuleDeclaration
import org.koin.dsl.module
import se.synenia.prenly.domain.deeplinks.DeepLinkParser
import se.synenia.prenly.domain.deeplinks.DefaultDeepLinkParser
import se.synenia.prenly.domain.di.module.DomainKoinModule
import unnamed.LambdaSwitch

val DomainKoinModule.module: Module get() = se_synenia_prenly_domain_di_module_DomainKoinModule

val se_synenia_prenly_domain_di_module_DomainKoinModule : Module get() = module(moduleDeclaration = LambdaSwitch(10) as ModuleDeclaration)

/**
 * The body of the module above, run through LambdaSwitch.
 */
fun declareDomainModule(module: Module): Any = with(module) {
	// The bind lets callers resolve this same instance by the DeepLinkParser interface.
	single<DefaultDeepLinkParser> { _ -> DefaultDeepLinkParser() } bind DeepLinkParser::class
	Unit
}
