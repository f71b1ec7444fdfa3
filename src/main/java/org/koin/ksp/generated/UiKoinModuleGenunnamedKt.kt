@file:JvmName("UiKoinModuleGenunnamedKt")

package org.koin.ksp.generated

import org.koin.core.module.Module
import org.koin.dsl.module
import unnamed.UiKoinModule

val UiKoinModule.module: Module get() = unnamed_UiKoinModule

val unnamed_UiKoinModule : Module get() = module {
	val moduleInstance = UiKoinModule()
}
