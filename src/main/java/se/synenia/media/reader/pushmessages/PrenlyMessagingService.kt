/*
 * Forwards each push message's data map to the provider that the app's dispatcher subscribes to.
 */
package se.synenia.media.reader.pushmessages

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named

/**
 * Receives the backend's push messages from Firebase Cloud Messaging.
 */
class PrenlyMessagingService : FirebaseMessagingService() {
    /**
     * Injected lazily under its qualifier name, so this service and its subscribers share the same
     * provider.
     */
    private val provider: PrenlyPushMessagesProvider by inject(named("PRENLY_PUSH_MESSAGES_PROVIDER"))

    override fun onMessageReceived(message: RemoteMessage) = provider.onMessageReceived(message.data)
}
