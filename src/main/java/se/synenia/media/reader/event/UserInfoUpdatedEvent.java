package se.synenia.media.reader.event;

/**
 * Posted on the default EventBus when the logged-in user's details changed.
 */
public class UserInfoUpdatedEvent {
}
