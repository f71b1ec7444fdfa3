package unnamed;

/**
 * A source of messages.
 */
public interface MessageSource {
}
