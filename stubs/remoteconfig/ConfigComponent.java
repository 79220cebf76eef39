// Stand-in for Firebase Remote Config's component (not served): holds the default RemoteConfig.
package remoteconfig;

import android.content.Context;

public final class ConfigComponent {
    public final RemoteConfig defaultConfig;

    public ConfigComponent(Context context) {
        this.defaultConfig = new RemoteConfig(context);
    }

    public RemoteConfig getDefault() {
        return this.defaultConfig;
    }
}
