package unnamed;

/**
 * Holds the config fixed at construction for subclasses to read.
 */
public abstract class BaseRequest extends AbstractRequest {
    public final RequestSettings config;

    public BaseRequest(RequestSettings config) {
        this.config = config;
    }
}
