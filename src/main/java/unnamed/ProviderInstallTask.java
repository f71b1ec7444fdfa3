package unnamed;

import android.content.Context;

/**
 * Brings the security provider up to date. Play services are not on this device's platform, so
 * the platform's own provider is the one in use and the listener is told it is installed.
 */
public final class ProviderInstallTask {
    private final ProviderInstallListener listener;

    public ProviderInstallTask(Context context, ProviderInstallListener listener) {
        this.listener = listener;
    }

    public void execute(Void... params) {
        listener.onProviderInstalled();
    }
}
