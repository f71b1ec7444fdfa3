package unnamed;

import java.util.ArrayList;

/**
 * Listeners that are handed each event while the lock is held.
 */
public final class EventListenerRegistry {
    public final Object lock = new Object();
    public final ArrayList<Listener> listeners = new ArrayList<>();

    /**
     * An event handed to the listeners.
     */
    public static class Event {
    }

    /**
     * Receives the events; replayed is true for an event it missed while not listening.
     */
    public interface Listener {
        void dispatch(Event event, boolean replayed);
    }
}
