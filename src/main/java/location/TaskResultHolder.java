/*
 * Turns a result-holder callback that carries a plain Status into a task outcome. setResult hands
 * TaskUtil a null result value, so success completes the task with null. setFailedResult always
 * fails it with an ApiException.
 */
package location;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskResultHolder implements BaseImplementation.ResultHolder {
    public final TaskCompletionSource source;

    public TaskResultHolder(TaskCompletionSource source) {
        this.source = source;
    }

    @Override
    public final void setFailedResult(Status status) {
        ApiException exception = new ApiException(status);
        this.source.setException(exception);
    }

    @Override
    public final void setResult(Object result) {
        // The result must be a Status. Any other type throws ClassCastException.
        Status status = (Status) result;
        TaskUtil.setResultOrApiException(status, null, this.source);
    }
}
