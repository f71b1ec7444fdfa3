package se.synenia.media.reader.pushmessages

/**
 * Gives the push messages of one source.
 */
interface PushMessagesProvider
