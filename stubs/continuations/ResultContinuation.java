// Stand-in piece of Firebase Remote Config (not served): kind 24 ends a fetch with a plain completion.
package continuations;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class ResultContinuation implements SuccessContinuation<Object, Void> {
    public final int kind;

    public ResultContinuation(int kind) {
        this.kind = kind;
    }

    @Override
    public Task<Void> then(Object fetchResponse) {
        return Tasks.forResult(null);
    }
}
