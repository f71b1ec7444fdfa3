/*
 * Delivers posted event objects to subscriber methods found by reflection, on a shared default bus
 * or on one bus per tag. register scans an object's public one-argument methods whose lowercased
 * name starts with "onevent", wraps each in an EventSubscription keyed by its parameter class, and
 * indexes it both by event class and by subscriber. post looks up subscriptions by the event's
 * exact runtime class and lets each subscription pick its delivery thread. Sticky events keep the
 * latest instance per class and replay it to a matching subscription when it is added. Every
 * public instance method synchronizes on the bus.
 */
package se.synenia.media.reader.thread;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventBus {
    /**
     * Chosen in register from the end of the handler method's lowercased name and used by
     * EventSubscription.invoke to route each delivery.
     */
    public enum ReceivingThread {
        MAIN,
        BACKGROUND,
        UNCONFINED;
    }

    /**
     * Created eagerly at class load, so getDefault needs no locking and always returns the same
     * instance.
     */
    private static EventBus smDefaultBus = new EventBus();
    /**
     * Guarded by the class lock taken by the static synchronized get; entries are only ever added,
     * never removed.
     */
    private static Map<String,EventBus> smCustomBuses = new HashMap<>();
    /**
     * Holds at most one event per exact class; postSticky replaces an earlier event of the same
     * class.
     */
    private final Map<Class<?>, Object> mStickyEvents = new HashMap<>();
    /**
     * Per event class, subscriptions in the order they were added; unregister drops emptied lists
     * so hasSubscriberForEvent only needs a null and empty check.
     */
    private final Map<Class<?>, List<EventSubscription>> mSubscriptions = new HashMap<>();
    /**
     * Reverse index from subscriber object to its subscriptions, looked up through the
     * subscriber's equals and hashCode, used by unregister and isRegistered.
     */
    private final Map<Object, List<EventSubscription>> mSubscribers = new HashMap<>();
    /**
     * Scratch list reused by the two-argument unregister; it is only touched inside that
     * synchronized method.
     */
    private final List<EventSubscription> tempList = new ArrayList<>();

    public static void invokeMethod(Method method, Object receiver, Object param) {
        invokeQuietly(method, receiver, param);
    }

    private void addSubscription(Object subscriber, EventSubscription subscription) {
        Class<?> eventClass = subscription.getEventClass();
        List<EventSubscription> list = mSubscriptions.get(eventClass);
        if (list == null) {
            list = new ArrayList<>();
            mSubscriptions.put(eventClass, list);
        }

        list.add(subscription);

        List<EventSubscription> subscriberList = mSubscribers.get(subscriber);
        if(subscriberList == null) {
            subscriberList = new ArrayList<>();
            mSubscribers.put(subscriber, subscriberList);
        }

        subscriberList.add(subscription);
        // Must come after the mSubscribers update above, because triggerStickyEvent finds the new
        // subscription through that map.
        triggerStickyEvent(eventClass, subscriber, subscription);
    }

    /**
     * Creates a bus the first time a tag is seen and returns that same bus for every later call
     * with an equal tag.
     */
    public synchronized static EventBus get(String tag) {
        if(!smCustomBuses.containsKey(tag)) {
            smCustomBuses.put(tag, new EventBus());
        }

        return smCustomBuses.get(tag);
    }

    public static EventBus getDefault() {
        return smDefaultBus;
    }

    /**
     * IllegalAccessException and InvocationTargetException, which wraps anything the handler
     * throws, are printed and swallowed, so a handler exception never reaches the dispatching
     * code; other reflection errors such as IllegalArgumentException still propagate.
     */
    private static void invokeQuietly(Method method, Object receiver, Object param) {
        try {
            method.invoke(receiver, param);
        } catch (IllegalAccessException e) {
                    e.printStackTrace();
        } catch (InvocationTargetException e) {
                    e.printStackTrace();
        }
    }

    /**
     * Replays the stored event to the subscription just added, when it is this subscriber's and its
     * event class equals eventClass exactly.
     */
    private void triggerStickyEvent(Class<?> eventClass, Object subscriber, EventSubscription added) {
        Object event = mStickyEvents.get(eventClass);
        if (event != null) {
            if (mSubscribers.containsKey(subscriber)) {
                List<EventSubscription> list = mSubscribers.get(subscriber);
                if (list != null) {
                    for (EventSubscription subscription : list) {
                        // The identity check limits replay to the subscription just added, so the
                        // subscriber's earlier subscriptions, which got their own replay when
                        // added, don't receive the sticky event again.
                        if (subscription == added && subscription.getEventClass().equals(eventClass)) {
                            subscription.invoke(event);
                        }
                    }
                }
            }
        }
    }

    /**
     * Checks if at least one subscriber is registered on the event bus for the specifyed event
     * class
     *
     * @param eventClass The event to chec for.
     * @return True if the event has a subscriber, false otherwise.
     */
    public synchronized boolean hasSubscriberForEvent(Class<?> eventClass) {
        List<EventSubscription> listForSpecifyedEvent = mSubscriptions.get(eventClass);
        return(listForSpecifyedEvent != null && !listForSpecifyedEvent.isEmpty());
    }

    /**
     * Convenience mehtod to check if a subscriber class is already registered on the bus.
     *
     * @param subscriber The subscriber to check for.
     * @return True if the subscriber is currently registered on the bus, false otherwise.
     */
    public synchronized boolean isRegistered(Object subscriber) {
        return mSubscribers.containsKey(subscriber);
    }

    /**
     * Matches only the exact runtime class: a handler whose parameter is a superclass or interface
     * of the event is not called. A null event throws NullPointerException from getClass.
     */
    public synchronized <EventType> void post(EventType event) {

        List<EventSubscription> subscribers = mSubscriptions.get(event.getClass());
        if (subscribers == null) {
            return;
        }

        // UNCONFINED subscriptions run their handler right here, on the posting thread while the
        // bus lock is held; MAIN and BACKGROUND ones are handed to Dispatch.
        for (EventSubscription es : subscribers) {
            es.invoke(event);
        }
    }

    public synchronized <EventType> void postSticky(EventType event) {
        // Stored before posting, so a subscriber that registers later still receives this instance
        // through triggerStickyEvent.
        mStickyEvents.put(event.getClass(), event);

        post(event);
    }

    /**
     * The bus keeps strong references to the subscriber in both maps and in each subscription
     * until unregister is called.
     */
    public synchronized void register(final Object nonStrongSubscriber) {
        // getMethods returns public methods, inherited ones included, so a non-public handler is
        // never found. Registering the same object twice adds every subscription twice, and each
        // post then delivers twice.
        for (Method m : nonStrongSubscriber.getClass().getMethods()) {
            String name = m.getName().toLowerCase();
            if (!name.startsWith("onevent")) {
                continue;
            }

            Class<?>[] parameterTypes = m.getParameterTypes();
            if (parameterTypes.length != 1) {
                continue;
            }

            ReceivingThread receivingThread;
            // Example: "onEventMainThread" lowercases to "oneventmainthread" and gets MAIN,
            // "onEventUnconfinedThread" gets UNCONFINED, and plain "onEvent" falls through to
            // BACKGROUND.
            if (name.endsWith("mainthread")) {
                receivingThread = ReceivingThread.MAIN;
            } else if(name.endsWith("unconfinedthread")) {
                receivingThread = ReceivingThread.UNCONFINED;
            } else {
                receivingThread = ReceivingThread.BACKGROUND;
            }

            Class<?> eventClass = parameterTypes[0];
            // The lambda captures this Method and subscriber, so each subscription calls only its
            // own handler through invokeMethod.
            EventSubscription subscription = new EventSubscription(nonStrongSubscriber, eventClass,
                    event -> invokeMethod(m, nonStrongSubscriber, event), receivingThread);
            addSubscription(nonStrongSubscriber, subscription);
        }
    }
    
    /**
     * Clears the sticky event stored for the class of the given event.
     *
     * @param <EventType> The type parameter, should subclass event.
     * @param event Instance of the sticky event, only its class is used.
     */
    public synchronized <EventType> void removeStickyEvent(EventType event) {
        mStickyEvents.remove(event.getClass());
    }

    public synchronized void unregister(Object subscriber) {
        List<EventSubscription> listFromSubscriber = mSubscribers.remove(subscriber);
        if (listFromSubscriber == null) {
            return;
        }

        for (EventSubscription es : listFromSubscriber) {
            List<EventSubscription> l = mSubscriptions.get(es.getEventClass());
            if (l == null) {
                continue;
            }

            // EventSubscription doesn't override equals, so this removes that exact object and
            // leaves other subscribers' subscriptions for the same class in place.
            l.remove(es);
            // Emptied lists are dropped so hasSubscriberForEvent reports false once the last
            // handler for a class is gone.
            if (l.isEmpty()) {
                mSubscriptions.remove(es.getEventClass());
            }
        }
    }

    /**
     * Removes only subscriptions whose event class equals eventClass exactly; the subscriber stays
     * registered for other classes. The reverse index is pruned by event class, the per-class list
     * by subscriber identity.
     */
    public synchronized <EventType> void unregister(Object subscriber, Class<EventType> eventClass) {
        List<EventSubscription> listFromSubscriber = mSubscribers.get(subscriber);
        if (listFromSubscriber == null) {
            return;
        }

        tempList.clear();
        for (EventSubscription es : listFromSubscriber) {
            if (es.getEventClass().equals(eventClass)) {
                tempList.add(es);
            }
        }
        listFromSubscriber.removeAll(tempList);

        // When that was the subscriber's last subscription it is fully unregistered and
        // isRegistered turns false.
        if (listFromSubscriber.isEmpty()) {
            mSubscribers.remove(subscriber);
        }

        List<EventSubscription> listFromEvent = mSubscriptions.get(eventClass);
        if (listFromEvent == null) {
            return;
        }

        tempList.clear();
        for (EventSubscription es : listFromEvent) {
            if (es.getSubscriber() == subscriber) {
                tempList.add(es);
            }
        }

        listFromEvent.removeAll(tempList);
        if(listFromEvent.isEmpty()) {
            mSubscriptions.remove(eventClass);
        }
    }
    
    /**
     * Binds one handler callback to one event class and delivery thread; the subscriber is kept
     * only for matching in unregister.
     */
    public static class EventSubscription {
        final Object subscriber;
        final Class<?> eventClass;
        final ReceivingThread receivingThread;
        final EventCallback callback;

        public <EventType> EventSubscription(Object subscriber, Class<EventType> eventClass, EventCallback<EventType> callback, ReceivingThread receivingOn) {
            this.subscriber = subscriber;
            this.eventClass = eventClass;
            this.receivingThread = receivingOn;
            this.callback = callback;
        }
        
        /**
         * Both static helpers end in the same callback.onEvent; they differ only in which Dispatch
         * queue runs them.
         */
        public static void deliverOnMain(Object event, EventSubscription sub) {
            sub.invokeCallbackMain(event);
        }


        public static void deliverOnBackground(Object event, EventSubscription sub) {
            sub.invokeCallbackBackground(event);
        }

        private void invokeCallbackMain(Object event){
            callback.onEvent(event);
        }
        
        private void invokeCallbackBackground(Object event){
            callback.onEvent(event);
        }

        public Class<?> getEventClass() {
            return eventClass;
        }

        public Object getSubscriber() {
            return subscriber;
        }

        /**
         * MAIN and BACKGROUND pass a runnable to Dispatch.async.main or bg; UNCONFINED calls the
         * callback directly on the current thread.
         */
        public void invoke(Object event) {
            switch(receivingThread){
                case MAIN: {
                    Dispatch.async.main(() -> deliverOnMain(event, EventSubscription.this));
                    break;
                } case BACKGROUND: {
                    Dispatch.async.bg(() -> deliverOnBackground(event, EventSubscription.this));
                    break;
                } case UNCONFINED: {
                    callback.onEvent(event);
                    break;
                }
            }
        }
    }
}
