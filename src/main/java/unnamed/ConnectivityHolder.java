package unnamed;

import android.content.Context;

/**
 * Holds the connectivity service that a network callback is registered with.
 */
public final class ConnectivityHolder {
    public final Object systemService;

    public ConnectivityHolder(Context context) {
        this.systemService = context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
