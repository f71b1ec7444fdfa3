package unnamed

/**
 * The Koin module class of the repositories; its definitions are the generated
 * unnamed_RepositoryKoinModule, read through RepositoryKoinModule.module.
 */
class RepositoryKoinModule
