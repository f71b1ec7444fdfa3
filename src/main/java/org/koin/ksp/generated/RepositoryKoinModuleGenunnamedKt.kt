@file:JvmName("RepositoryKoinModuleGenunnamedKt")

package org.koin.ksp.generated

import org.koin.core.module.Module
import org.koin.dsl.module
import unnamed.RepositoryKoinModule

val RepositoryKoinModule.module: Module get() = unnamed_RepositoryKoinModule

val unnamed_RepositoryKoinModule : Module get() = module {
	val moduleInstance = RepositoryKoinModule()
}
