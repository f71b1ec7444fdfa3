package se.synenia.prenly.domain.deeplinks

/**
 * Reads the destination a deep link names.
 */
class DefaultDeepLinkParser : DeepLinkParser
