/*
 * Tests EventBus delivery: a subscriber object is registered and receives events through handler
 * methods whose names pick the delivery thread. The tests show that delivery matches the posted
 * object's exact class, stops after unregister, that a sticky event replays only its latest value
 * on register and stops once removed, and that main-thread handlers run on the main looper. A bus
 * from get with a name is shared by later calls with the same name.
 */
package se.synenia.media.reader.thread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventBusTest {
    static class Event {
        final String text;

        Event(String text) {
            this.text = text;
        }
    }

    /**
     * SubEvent extends Event to show that a handler taking Event does not receive it.
     */
    static class SubEvent extends Event {
        SubEvent() {
            super("sub");
        }
    }

    public static class Subscriber {
        final List<String> received = new ArrayList<>();
        final List<Thread> threads = new ArrayList<>();

        /**
         * Records each received text in order, on whatever thread delivers it.
         */
        public void onEventUnconfinedThread(Event event) {
            received.add(event.text);
        }
    }

    public static class MainSubscriber {
        final List<Thread> threads = new ArrayList<>();

        /**
         * Records the delivering thread so the test can compare it with the main looper's.
         */
        public void onEventMainThread(Event event) {
            threads.add(Thread.currentThread());
        }
    }

    @Test
    public void deliversByExactClassUntilUnregistered() {
        EventBus bus = new EventBus();
        Subscriber subscriber = new Subscriber();
        bus.register(subscriber);

        bus.post(new Event("one"));
        // Posted while registered yet not received, since delivery goes by the exact event class.
        bus.post(new SubEvent());
        bus.unregister(subscriber);
        // Posted after unregister, so it is dropped.
        bus.post(new Event("two"));

        assertEquals(List.of("one"), subscriber.received);
        assertFalse(bus.isRegistered(subscriber));
        assertFalse(bus.hasSubscriberForEvent(Event.class));
    }

    @Test
    public void replaysTheLatestStickyEventOnRegister() {
        EventBus bus = new EventBus();
        bus.postSticky(new Event("old"));
        // Only the latest sticky event is kept, so the later register replays "new" and not "old".
        bus.postSticky(new Event("new"));
        Subscriber subscriber = new Subscriber();

        bus.register(subscriber);
        // A new Event, not the stored instance, still removes the sticky one, since the late
        // subscriber then receives nothing.
        bus.removeStickyEvent(new Event("any"));
        Subscriber late = new Subscriber();
        bus.register(late);

        assertEquals(List.of("new"), subscriber.received);
        assertTrue(late.received.isEmpty());
    }

    @Test
    public void runsMainThreadSubscribersOnTheMainLooper() {
        EventBus bus = EventBus.get("test");
        MainSubscriber subscriber = new MainSubscriber();
        bus.register(subscriber);

        bus.post(new Event("x"));
        // Delivery to a main-thread handler is queued on the main looper; idling Robolectric's
        // looper runs it before the check.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of(Looper.getMainLooper().getThread()), subscriber.threads);
        // Getting the same name again returns this very instance.
        assertTrue(EventBus.get("test") == bus);
    }
}
