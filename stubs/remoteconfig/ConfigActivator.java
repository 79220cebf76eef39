// Stand-in for Firebase Remote Config's activate step (not served): no fetch brings values, so nothing is activated.
package remoteconfig;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class ConfigActivator implements SuccessContinuation<Object, Boolean> {
    public final RemoteConfig config;

    public ConfigActivator(RemoteConfig config) {
        this.config = config;
    }

    @Override
    public Task<Boolean> then(Object fetched) {
        return Tasks.forResult(false);
    }
}
