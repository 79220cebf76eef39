// Stand-in for Firebase Remote Config's config cache (not served): holds the last fetched config, none until a fetch brings one.
package app.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class ConfigHolder {
    public Task task = Tasks.forResult(null);

    /**
     * Returns the field as it stands; Firebase's cache client reads stored configs when it has
     * none.
     */
    public synchronized Task get() {
        return this.task;
    }
}
