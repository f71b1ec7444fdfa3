package se.synenia.media.reader.event;

/**
 * Posted on the default EventBus when the user's token changed: empty when the session ended.
 */
public class UserTokenUpdatedEvent {
    private final String token;

    public UserTokenUpdatedEvent(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
