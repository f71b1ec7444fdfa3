/*
 * Registers two Koin singletons: an SSL configuration provider and an API client under the
 * "PrenlyApi" qualifier. The module property passes ActionLambda(2), cast to a module declaration,
 * to Koin's module builder. declareApiModule adds the same definitions to a given Module. The
 * client definition resolves the SSL provider from the same container, so the provider's
 * platform-level choice decides whether the client gets a custom socket factory. Each singleton is
 * built on first lookup and then reused.
 */
@file:JvmName("ApiKoinModuleGense_synenia_prenlyapi_di_moduleKt")

package org.koin.ksp.generated

import android.app.Application
import android.content.Context
import android.os.Build
import java.io.File
import javax.net.ssl.SSLSocketFactory
import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier
import org.koin.dsl.bind
import org.koin.dsl.ModuleDeclaration
import org.koin.dsl.module
import se.synenia.media.reader.base.ssl.PrenlySSLConfigurationProvider
import unnamed.ApiClientBuilder
import unnamed.ApiModuleBuilder
import unnamed.CacheDirectory
import unnamed.ContextSslConfigurationProvider
import unnamed.PrenlyApiClient
import unnamed.ActionLambda

val ApiModuleBuilder.module: Module get() = se_synenia_prenlyapi_di_module_ApiKoinModule

val se_synenia_prenlyapi_di_module_ApiKoinModule : Module get() = module(moduleDeclaration = ActionLambda(2) as ModuleDeclaration)

/**
 * The body of the module above, run through ActionLambda.
 */
fun declareApiModule(module: Module): Any = with(module) {
	val moduleInstance = ApiModuleBuilder()
	single<PrenlySSLConfigurationProvider> { _ ->
		val context: Context = get<Application>()
		// Older platforms get an SSL configuration built from the application context.
		if (Build.VERSION.SDK_INT < 24) {
			ContextSslConfigurationProvider(context.applicationContext)
		} else {
			PrenlySSLConfigurationProvider.disabledProvider
		}
	} bind PrenlySSLConfigurationProvider::class
	// Lookups must pass the same "PrenlyApi" qualifier to reach this client.
	single<PrenlyApiClient>(qualifier = StringQualifier("PrenlyApi")) { _ ->
		val context: Context = get<Application>()
		val sslConfigurationProvider = get<PrenlySSLConfigurationProvider>()
		val builder = ApiClientBuilder()
		val sslData = sslConfigurationProvider.sslData
		// When sslData is null, no socket factory or trust manager is set on the builder.
		if (sslData != null) {
			val socketFactory: SSLSocketFactory = sslData.sslContext.socketFactory
			builder.sslSocketFactory(socketFactory, sslData.trustManager)
		}
		val absolutePath = context.cacheDir.absolutePath
		// The cache lives under the app's cache directory, for example cacheDir/prenlyapi.
		builder.cache = CacheDirectory(File(absolutePath, "prenlyapi"))
		PrenlyApiClient(builder)
	} bind PrenlyApiClient::class
	Unit
}
