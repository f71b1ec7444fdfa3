package unnamed;

import okhttp3.RequestBody;

/**
 * The request a service method call builds; the parameter handlers fill it in.
 */
public final class RequestBuilder {
    public RequestBody body;
}
