package se.synenia.media.reader.event.net;

import se.synenia.media.reader.thread.EventBus;

/**
 * Posted on the default EventBus when the device is online again, so what failed offline is
 * fetched anew.
 */
public class InternetRestoredEvent {

    public static void post() {
        EventBus.getDefault().post(new InternetRestoredEvent());
    }
}
