/*
 * Exception that hands its message and cause unchanged to BaseException.
 */
package unnamed;

public final class MessageCauseException extends BaseException {
    public MessageCauseException(String message, Throwable th) {
        super(message, th);
    }
}
