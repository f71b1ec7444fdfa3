package unnamed

/**
 * The configuration of the app's API (Koin: DefaultApiConfiguration).
 */
interface ApiConfiguration
