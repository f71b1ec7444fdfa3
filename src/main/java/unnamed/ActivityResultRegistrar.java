/*
 * Single-method hook that registers a result contract with its callback and returns the launcher
 * that starts it.
 */
package unnamed;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

public interface ActivityResultRegistrar {
    public abstract ActivityResultLauncher registerForActivityResult(
        ResultContract contract,
        ActivityResultCallback callback);
}
