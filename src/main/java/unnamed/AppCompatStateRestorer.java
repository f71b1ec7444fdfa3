package unnamed;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AppCompatActivity;

public final class AppCompatStateRestorer implements ContextAvailableListener {
    public final AppCompatActivity activity;

    public AppCompatStateRestorer(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(ComponentActivity context) {
        AppCompatActivity activity = this.activity;
        StateDelegate delegate = activity.getDelegate();
        delegate.prepareSave();
        activity.getSavedStateRegistry().a("androidx:appcompat");
        delegate.finishSave();
    }
}
