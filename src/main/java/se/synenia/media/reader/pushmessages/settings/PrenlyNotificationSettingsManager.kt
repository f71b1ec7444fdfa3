/*
 * Loads and saves the device's push topics at the backend through the REST API looked up from
 * Koin. loadTopics blocks on the caller's thread. saveTopics reads the current settings, swaps in
 * the new topics, puts them back on an IO thread, and then applies the device topic subscriptions
 * to the topics the backend returned. A failed save reaches listeners only as a SaveType on
 * saveErrors.
 */
package se.synenia.media.reader.pushmessages.settings

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import org.koin.java.KoinJavaComponent
import se.synenia.prenly.domain.model.PushRegistrationSettings
import se.synenia.prenlyapi.api.PrenlyRestApiImpl
import se.synenia.prenlyapi.api.model.toDomain
import se.synenia.prenlyapi.api.model.toTO
import timber.log.Timber
import unnamed.AppConfigProvider

/**
 * Keeps the user's notification settings: the topics are saved with the device's push settings on
 * the backend, and the device subscribes to the push messages of the topics chosen.
 */
class PrenlyNotificationSettingsManager(
    private val context: Context,
    private val appConfigProvider: AppConfigProvider,
) : AppNotificationSettingsManager {

    enum class SaveType { TOPICS }

    /**
     * A PublishSubject: subscribers hear only the errors that happen after they subscribe; nothing
     * is replayed.
     */
    private val errors = PublishSubject.create<SaveType>()

    override val saveErrors: Observable<SaveType> get() = errors

    override fun areNotificationsEnabled() = NotificationManagerCompat.from(context).areNotificationsEnabled()

    override fun loadTopics() = restApi().requestPushNotificationSettings().blockingFirst().toDomain().topics

    override fun saveTopics(topics: List<PushRegistrationSettings.Topic>) {
        // Reading before writing keeps the other push settings as the backend has them; only the
        // topics are replaced.
        restApi().requestPushNotificationSettings()
            .flatMap { restApi().requestPutPushNotificationSettings(it.toDomain().copy(topics = topics).toTO()) }
            .subscribeOn(Schedulers.io())
            .subscribe({ subscribeTopicPush(it.toDomain().topics) }, {
                Timber.w(it, "Topics not saved")
                errors.onNext(SaveType.TOPICS)
            })
    }

    private fun subscribeTopicPush(topics: List<PushRegistrationSettings.Topic>) {
        val mapper = TopicSubscribeMapper()
        // Each topic is handed to a new mapper in order; an empty list changes nothing.
        for (topic in topics) mapper.invoke(topic)
    }

    private fun restApi(): PrenlyRestApiImpl = KoinJavaComponent.get(PrenlyRestApiImpl::class.java)
}
