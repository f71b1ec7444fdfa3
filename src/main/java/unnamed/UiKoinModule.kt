package unnamed

/**
 * The Koin module class of the UI; its definitions are the generated unnamed_UiKoinModule, read
 * through UiKoinModule.module.
 */
class UiKoinModule
