package unnamed;

/**
 * Marks the clients of Zipline's own internal services.
 */
public interface InternalServiceProxy {
}
