package se.synenia.prenly.domain.model

/**
 * The read-aloud audio of an article: where it plays from and its length in seconds.
 */
data class ArticleAudioInfo(val url: String, val duration: Int)
