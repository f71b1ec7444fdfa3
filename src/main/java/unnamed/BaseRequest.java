package unnamed;

/**
 * Holds the ZU config fixed at construction for subclasses to read.
 */
public abstract class BaseRequest extends SU {
    public final ZU config;

    public BaseRequest(ZU config) {
        this.config = config;
    }
}
