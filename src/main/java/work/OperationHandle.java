/*
 * Wraps a WorkManager Operation around a given state stream and success future, each held in a
 * final field. Both getters return what the constructor was given. Whoever builds the handle
 * therefore decides how state is posted and when the future completes.
 */
package work;

import androidx.lifecycle.LiveData;
import androidx.work.Operation;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * WorkManager's Operation: its state as it changes and a future completed when it succeeds.
 */
public final class OperationHandle implements Operation {
    public static final Operation.State IN_PROGRESS = Operation.IN_PROGRESS;

    public final LiveData<Operation.State> state;
    public final ListenableFuture<Operation.State.SUCCESS> result;

    public OperationHandle(LiveData<Operation.State> state, ListenableFuture<Operation.State.SUCCESS> result) {
        this.state = state;
        this.result = result;
    }

    @Override
    public LiveData<Operation.State> getState() {
        return state;
    }

    @Override
    public ListenableFuture<Operation.State.SUCCESS> getResult() {
        return result;
    }
}
