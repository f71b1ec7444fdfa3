/*
 * Holds OkHttp client settings. Reference fields stay null until a caller assigns them, while the
 * connection pool and route database are created with each builder and cannot be replaced.
 */
package unnamed;

import java.net.ProxySelector;
import java.util.List;
import javax.net.SocketFactory;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import okhttp3.Authenticator;
import okhttp3.CertificatePinner;
import okhttp3.ConnectionPool;
import okhttp3.CookieJar;
import okhttp3.Dispatcher;
import okhttp3.internal.connection.RouteDatabase;
import okhttp3.internal.tls.CertificateChainCleaner;

public final class ClientBuilder {
    public CookieJar cookieJar;
    public Dispatcher dispatcher;
    public ProxySelector proxySelector;
    /**
     * Created per instance, so two builders never share a pool or a route database.
     */
    public final ConnectionPool connectionPool = new ConnectionPool();
    public final RouteDatabase routeDatabase = new RouteDatabase();

    public Authenticator authenticator;

    public CertificateChainCleaner certificateChainCleaner;
    public HostnameVerifier hostnameVerifier;
    public List interceptors;
    public final int pingInterval;
    public final ClientSettings settings;
    public Authenticator proxyAuthenticator;
    public SocketFactory socketFactory;
    public SSLSocketFactory sslSocketFactory;
    public CertificatePinner certificatePinner;

    public ClientBuilder() {
        // Both final values are fixed here and are the same for every builder.
        pingInterval = 4;
        settings = new ClientSettings(22);
    }
}
