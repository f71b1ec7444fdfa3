package se.synenia.media.reader.audio

import unnamed.ArticleAudioDetailsProvider

/**
 * Gives the audio details of an article.
 */
class PrenlyArticleAudioDetailsProvider : ArticleAudioDetailsProvider
