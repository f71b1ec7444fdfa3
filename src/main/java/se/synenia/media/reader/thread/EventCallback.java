/*
 * Receives one event of the given type through onEvent.
 */
package se.synenia.media.reader.thread;

public interface EventCallback<EventType> {
    void onEvent(EventType event);
}
