/*
 * Drives the notification settings screen. load fetches the topics on the IO dispatcher and
 * publishes them as Loaded through state, overlaid with the choices map (topic id to subscribed);
 * if the fetch fails it emits Close. sendAction works only once state is Loaded: CheckTopic
 * updates both the map and the shown list, and Save hands the shown list to the manager if the map
 * holds any choice.
 */
package se.synenia.media.reader.screens.settings.notifications.state

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import se.synenia.media.reader.pushmessages.settings.AppNotificationSettingsManager
import timber.log.Timber

/**
 * Handles the actions of the notification settings, starting from initialState (topic id to
 * subscribed, the choices made so far): load reads the topics from the backend, or closes the
 * screen when it cannot; Save saves them when a choice was made.
 */
class DefaultNotificationSettingsActionProcessor(
    private val coroutineScope: CoroutineScope,
    initialState: Map<*, *>,
    private val notificationSettingsManager: AppNotificationSettingsManager,
) : NotificationSettingsActionProcessor {

    /**
     * The cast is not checked entry by entry, so callers must pass Int ids mapped to Booleans.
     * toMutableMap copies them, so later choices never write back to the caller's map.
     */
    @Suppress("UNCHECKED_CAST")
    private val choices = (initialState as Map<Int, Boolean>).toMutableMap()
    private val mutableState = MutableStateFlow<NotificationSettingsState>(NotificationSettingsState.Loading)

    override val state: StateFlow<NotificationSettingsState> get() = mutableState

    /**
     * One extra buffer slot lets Close be emitted without waiting for a slow collector; with no
     * collector at all, the Close is dropped.
     */
    override val sideEffects = MutableSharedFlow<NotificationSettingsSideEffect>(extraBufferCapacity = 1)

    override fun load() {
        coroutineScope.launch(Dispatchers.IO) {
            // A recorded choice wins over the fetched value. For example, choices {5 to true} and
            // a fetched topic 5 with subscribed false give subscribed true.
            runCatching { notificationSettingsManager.loadTopics() }
                .onSuccess { topics ->
                    mutableState.value = NotificationSettingsState.Loaded(
                        topics.map { it.copy(subscribed = choices[it.id] ?: it.subscribed) },
                        notificationSettingsManager.areNotificationsEnabled(),
                    )
                }
                .onFailure {
                    Timber.w(it, "Topics not read")
                    sideEffects.emit(NotificationSettingsSideEffect.Close)
                }
        }
    }

    override fun sendAction(action: NotificationSettingsAction) {
        // Actions that arrive while still Loading are ignored.
        val loaded = mutableState.value as? NotificationSettingsState.Loaded ?: return
        when (action) {
            is NotificationSettingsAction.CheckTopic -> {
                // The index is a position in the shown topics list; an index outside it throws.
                val topic = loaded.topics[action.index].copy(subscribed = action.isChecked)
                choices[topic.id] = action.isChecked
                mutableState.value = loaded.copy(topics = loaded.topics.toMutableList().also { it[action.index] = topic })
            }

            // Nothing is saved until some choice exists, either from initialState or from a
            // CheckTopic.
            NotificationSettingsAction.Save -> if (choices.isNotEmpty()) notificationSettingsManager.saveTopics(loaded.topics)
        }
    }
}
