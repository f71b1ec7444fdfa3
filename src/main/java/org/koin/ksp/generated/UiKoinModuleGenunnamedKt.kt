/*
 * Registers one Koin singleton: AppPreferences, built by a UiKoinModule instance from the Android
 * Context that Koin holds.
 */
@file:JvmName("UiKoinModuleGenunnamedKt")

package org.koin.ksp.generated

import android.content.Context
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import unnamed.AppPreferences
import unnamed.UiKoinModule

val UiKoinModule.module: Module get() = unnamed_UiKoinModule

val unnamed_UiKoinModule : Module get() = module {
	val moduleInstance = UiKoinModule()
	// Context must already be in Koin, as androidContext provides at startup.
	single<AppPreferences> { _ -> moduleInstance.appPreferences(get<Context>()) } bind AppPreferences::class
}
