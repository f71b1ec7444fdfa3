/*
 * Kotlin one-argument function that casts its input to a push-registration Topic and returns
 * TopicPushSubscriber.mapTopic of it.
 */
package se.synenia.media.reader.pushmessages.settings;

import se.synenia.prenly.domain.model.PushRegistrationSettings;

import kotlin.jvm.functions.Function1;

public final class TopicSubscribeMapper implements Function1 {

    @Override
    public final Object invoke(Object topic) {
        return TopicPushSubscriber.mapTopic((PushRegistrationSettings.Topic) topic);
    }
}
