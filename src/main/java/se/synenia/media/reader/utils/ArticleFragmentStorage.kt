package se.synenia.media.reader.utils

/**
 * Keeps the article fragments of the article reader.
 */
interface ArticleFragmentStorage
