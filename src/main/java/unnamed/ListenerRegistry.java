package unnamed;

import java.util.concurrent.ConcurrentHashMap;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.Executor;

import com.google.firebase.DataCollectionDefaultChange;
import com.google.firebase.events.EventHandler;
import com.google.firebase.events.Publisher;
import com.google.firebase.events.Subscriber;

/**
 * Keeps the handlers registered per event type together with the executor each one runs on.
 */
public final class ListenerRegistry implements Subscriber, Publisher {
    public final Executor dispatcher;
    // Maps event type to its handlers and their executors
    public final HashMap listeners = new HashMap<>();
    public ArrayDeque pending = new ArrayDeque<>();

    /**
     * @param dispatcher The dispatcher for scheduling the eventual listener calls
     */
    public ListenerRegistry(Executor dispatcher) {
        this.dispatcher = dispatcher;
    }

    /**
     * Every handler is stored under the DataCollectionDefaultChange key. The inner map is keyed by
     * handler, so subscribing it again replaces its executor.
     */
    public final void subscribe(Executor executor, EventHandler handler) {
        synchronized (this) {
            // A null executor throws before the map is touched.
            Objects.requireNonNull(executor);
            if (!listeners.containsKey(DataCollectionDefaultChange.class)) {
                listeners.put(DataCollectionDefaultChange.class, new ConcurrentHashMap<>());
            }
            ((ConcurrentHashMap) listeners.get(DataCollectionDefaultChange.class)).put(handler, executor);
        }
    }
}
