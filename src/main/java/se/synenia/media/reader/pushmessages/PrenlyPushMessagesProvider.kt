package se.synenia.media.reader.pushmessages

/**
 * Gives the push messages the backend sends.
 */
class PrenlyPushMessagesProvider : PushMessagesProvider
