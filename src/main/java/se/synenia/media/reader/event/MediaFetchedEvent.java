package se.synenia.media.reader.event;

import se.synenia.media.reader.thread.EventBus;
import se.synenia.prenly.domain.model.Media;

/**
 * Posted when a medium has been fetched to disk; alreadyCached when it was there before.
 */
public class MediaFetchedEvent {

    public final Media media;
    public final boolean alreadyCached;

    public MediaFetchedEvent(Media media, boolean alreadyCached) {
        this.media = media;
        this.alreadyCached = alreadyCached;
    }

    public static void post(Media media, boolean alreadyCached) {
        EventBus.getDefault().post(new MediaFetchedEvent(media, alreadyCached));
    }
}
