package se.synenia.media.reader.pushmessages

import java.io.Serializable

/**
 * What a shown push message was: its id, when it was sent, its title and its body.
 */
data class PushMessageMetadata(val uid: String, val sentAt: String, val title: String?, val body: String?) : Serializable
