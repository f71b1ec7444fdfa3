package se.synenia.media.reader.pushmessages

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Gives the push messages the backend sends, as the messaging service receives them.
 */
class PrenlyPushMessagesProvider : PushMessagesProvider {
    private val received = PublishSubject.create<Map<String, String>>()

    override val messages: Observable<Map<String, String>> get() = received

    fun onMessageReceived(data: Map<String, String>) = received.onNext(data)
}
