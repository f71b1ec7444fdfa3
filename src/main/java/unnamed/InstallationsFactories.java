package unnamed;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.installations.FirebaseInstallationsApi;

/**
 * The factory of Firebase's installations component, merged into the app's classes: it gives the
 * installations the container holds.
 */
public final class InstallationsFactories {

    private InstallationsFactories() {
    }

    public static Object installations(ComponentContainer container) {
        return container.get(FirebaseInstallationsApi.class);
    }
}
