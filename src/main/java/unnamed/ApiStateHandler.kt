package unnamed

/**
 * Reacts to the state the backend API reports (Koin: PrenlyApiStateHandler).
 */
interface ApiStateHandler
