/*
 * Registers the repository singletons in a Koin module, each built by a factory method of one
 * shared RepositoryKoinModule instance. A dependency taken with get is resolved when the singleton
 * is first created, while inject hands over a Lazy that resolves PrenlyRestApiImpl only on first
 * use.
 */
@file:JvmName("RepositoryKoinModuleGenunnamedKt")

package org.koin.ksp.generated

import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module
import se.synenia.prenlyapi.api.PrenlyRestApiImpl
import unnamed.AppConfigProvider
import unnamed.ConfigRepository
import unnamed.CustomContentRepository
import unnamed.PlatformLocaleHandler
import unnamed.PrenlyApiClient
import unnamed.RepositoryContextTokenStorage
import unnamed.RepositoryKoinModule
import unnamed.RpcClient

/**
 * The receiver is not used; any RepositoryKoinModule returns the same module definition.
 */
val RepositoryKoinModule.module: Module get() = unnamed_RepositoryKoinModule

/**
 * The getter has no backing field, so each read builds a new Module with its own
 * RepositoryKoinModule instance.
 */
val unnamed_RepositoryKoinModule : Module get() = module {
	val moduleInstance = RepositoryKoinModule()
	single<PrenlyRestApiImpl> { _ -> moduleInstance.prenlyRestApi(get<RepositoryContextTokenStorage>()) } bind PrenlyRestApiImpl::class
	// Only the PrenlyApiClient registered under the "PrenlyApi" string qualifier matches; an
	// unqualified definition would not be found here.
	single<RpcClient> { _ ->
		moduleInstance.rpcClient(get<PrenlyApiClient>(qualifier = StringQualifier("PrenlyApi")))
	} bind RpcClient::class
	// The configuration is kept once, so the app configuration provider is the same instance.
	single<ConfigRepository> { _ ->
		moduleInstance.configRepository(inject<PrenlyRestApiImpl>())
	} binds arrayOf(ConfigRepository::class, AppConfigProvider::class)
	// AppConfigProvider resolves through the ConfigRepository binding above, so this repository
	// gets that same singleton.
	single<CustomContentRepository> { _ ->
		moduleInstance.customContentRepository(get<AppConfigProvider>(), inject<PrenlyRestApiImpl>(), get<PlatformLocaleHandler>())
	} bind CustomContentRepository::class
}
