// Stand-in for FirebaseApp (Firebase is not served): holds the app's Firebase components, here Remote Config alone.
package appcore;

import com.example.tap2free.App;

import java.util.Collections;
import java.util.Map;

import remoteconfig.ConfigComponent;

public final class CoreApp {
    private static CoreApp instance;

    public final Map<Class<?>, Object> components;

    private CoreApp(ConfigComponent configComponent) {
        this.components = Collections.singletonMap(ConfigComponent.class, configComponent);
    }

    /**
     * Built on first call; FirebaseApp.getInstance throws if the default app was never
     * initialized.
     */
    public static synchronized CoreApp getInstance() {
        if (instance == null) {
            instance = new CoreApp(new ConfigComponent(App.instance));
        }
        return instance;
    }

    public void checkNotDeleted() {
        // The stand-in app is never deleted.
    }
}
