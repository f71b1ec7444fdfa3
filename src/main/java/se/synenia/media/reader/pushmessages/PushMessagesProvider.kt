package se.synenia.media.reader.pushmessages

import io.reactivex.rxjava3.core.Observable

/**
 * Gives the push messages of one source, each as the data it came with.
 */
interface PushMessagesProvider {
    val messages: Observable<Map<String, String>>
}
