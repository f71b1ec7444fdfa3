package se.synenia.media.reader.pushmessages.settings;

import com.google.firebase.messaging.FirebaseMessaging;

import kotlin.Unit;
import se.synenia.prenly.domain.model.PushRegistrationSettings;

/**
 * The step of PrenlyNotificationSettingsManager.subscribeTopicPush for one topic: the device
 * subscribes to the topic's push messages (named by its id), or no longer.
 */
public final class TopicPushSubscriber {
    public static Unit mapTopic(PushRegistrationSettings.Topic topic) {
        String name = String.valueOf(topic.getId());
        if (topic.getSubscribed()) {
            FirebaseMessaging.getInstance().subscribeToTopic(name);
        } else {
            FirebaseMessaging.getInstance().unsubscribeFromTopic(name);
        }
        return Unit.INSTANCE;
    }
}
