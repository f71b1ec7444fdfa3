package unnamed;

/**
 * Applies the value of one parameter of a service method to the request being built.
 */
public abstract class ParameterHandler {
    public abstract void apply(RequestBuilder builder, Object value);
}
