/*
 * Runs once the activity's context becomes available, setting up the AppCompat delegate and
 * replaying its saved state so creation can continue on a restored delegate.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.AppCompatActivity;

public final class AppCompatStateRestorer implements OnContextAvailableListener {
    public final AppCompatActivity activity;

    public AppCompatStateRestorer(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        AppCompatActivity activity = this.activity;
        AppCompatDelegate delegate = activity.getDelegate();
        // The view factory is installed before onCreate so that the delegate is in place when
        // views are inflated.
        delegate.installViewFactory();
        // Reads and removes the bundle stored under the appcompat key; this is null when nothing
        // was saved, and onCreate accepts that.
        Bundle state = activity.getSavedStateRegistry().consumeRestoredStateForKey("androidx:appcompat");
        delegate.onCreate(state);
    }
}
