package unnamed;

import java.util.concurrent.ConcurrentHashMap;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;

import com.google.firebase.DataCollectionDefaultChange;
import com.google.firebase.events.Event;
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

    @Override
    public final synchronized <T> void subscribe(Class<T> type, Executor executor, EventHandler<? super T> handler) {
        Objects.requireNonNull(executor);
        if (!listeners.containsKey(type)) {
            listeners.put(type, new ConcurrentHashMap<>());
        }
        ((ConcurrentHashMap) listeners.get(type)).put(handler, executor);
    }

    @Override
    public final <T> void subscribe(Class<T> type, EventHandler<? super T> handler) {
        subscribe(type, dispatcher, handler);
    }

    @Override
    public final synchronized <T> void unsubscribe(Class<T> type, EventHandler<? super T> handler) {
        ConcurrentHashMap handlers = (ConcurrentHashMap) listeners.get(type);
        if (handlers != null) {
            handlers.remove(handler);
        }
    }

    /**
     * While there is a pending queue the event waits in it; otherwise each handler of its type is
     * called on its executor.
     */
    @Override
    public final void publish(Event<?> event) {
        ConcurrentHashMap handlers;
        synchronized (this) {
            if (pending != null) {
                pending.add(event);
                return;
            }
            handlers = (ConcurrentHashMap) listeners.get(event.getType());
        }
        if (handlers != null) {
            for (Object entry : handlers.entrySet()) {
                EventHandler handler = (EventHandler) ((Map.Entry) entry).getKey();
                ((Executor) ((Map.Entry) entry).getValue()).execute(() -> handler.handle(event));
            }
        }
    }
}
