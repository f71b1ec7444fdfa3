package se.synenia.media.reader.web

/**
 * Handler for when a post message listener receives a message.
 *
 * @param messageData The data that the web client posted.
 */
internal suspend fun JavascriptBridge.handleMessage(messageData: String) {
    handleRequest(messageData)
}
