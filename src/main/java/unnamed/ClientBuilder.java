package unnamed;

import java.util.List;

/**
 * The fields are public and mostly non-final, so they can be set after construction.
 */
public final class ClientBuilder {
    public CookieJarHandle cookieJar;
    public CallDispatcher dispatcher;
    public ProxySelectorHandle proxySelector;
    public final ConnectionPoolHandle connectionPool = new ConnectionPoolHandle(0);
    public final RouteDatabaseHandle routeDatabase = new RouteDatabaseHandle(1);

    public ClientComponent authenticator;

    public ZiplineBinding certificateChainCleaner;
    public HostnameVerifierHandle hostnameVerifier;
    public List interceptors;
    public final int pingInterval;
    public final ClientSettings settings;
    public ProxyAuthenticatorHandle proxyAuthenticator;
    public ClientComponent socketFactory;
    public ClientComponent sslSocketFactory;
    public CertificatePinnerHandle certificatePinner;

    /**
     * Only pingInterval and settings are set here, so every other non-final field starts null.
     */
    public ClientBuilder() {
        pingInterval = 4;
        settings = new ClientSettings(22);
    }
}
