// Stand-in for Firebase Remote Config's fetch (not served): there is no server, so every fetch completes with no remote values.
package fetch;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;

import configfetch.ConfigCore;

public final class FetchTask implements Continuation<Object, Task<Object>> {
    public final ConfigCore handler;
    public final long minimumInterval;
    public final Map<String, String> headers;

    public FetchTask(ConfigCore handler, long minimumInterval, Map<String, String> headers) {
        this.handler = handler;
        this.minimumInterval = minimumInterval;
        this.headers = headers;
    }

    @Override
    public Task<Object> then(Task<Object> cached) {
        // The cached task, the minimum interval and the headers are ignored, while Firebase's
        // fetch returns cached values inside the minimum fetch interval and calls the server
        // otherwise.
        return Tasks.forResult(null);
    }
}
