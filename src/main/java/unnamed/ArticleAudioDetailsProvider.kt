package unnamed

/**
 * Gives the audio details of an article (Koin: PrenlyArticleAudioDetailsProvider).
 */
interface ArticleAudioDetailsProvider
