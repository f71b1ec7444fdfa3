package unnamed;

/**
 * Conditions the device must meet; each constant documents its own requirement.
 */
public enum JobConstraint {
    /** The device must have an unmetered network connection. */
    NETWORK_UNMETERED,
    /** The device must be idle. */
    DEVICE_IDLE,
    /** The device must be charging. */
    DEVICE_CHARGING,
}
