package unnamed;

/**
 * Marks the clients of Zipline's callback services.
 */
public interface CallbackServiceProxy {
}
