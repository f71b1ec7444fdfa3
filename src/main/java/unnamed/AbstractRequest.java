package unnamed;

/**
 * Base class of BaseRequest.
 */
public abstract class AbstractRequest {
}
