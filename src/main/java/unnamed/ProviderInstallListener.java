package unnamed;

import android.content.Intent;

/**
 * Told whether the security provider could be brought up to date.
 */
public interface ProviderInstallListener {
    void onProviderInstalled();

    void onProviderInstallFailed(int errorCode, Intent recoveryIntent);
}
