/*
 * Resolves a CallbackToFutureAdapter future for a WorkManager operation. attachCompleter queues a
 * runnable on the serial executor. That runnable opens a tracer section and runs the block. It
 * then posts SUCCESS, or a FAILURE carrying the thrown error, to the LiveData state, and completes
 * or fails the future to match. In both branches the state is posted before the future is
 * completed.
 */
package work;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.lifecycle.MutableLiveData;
import androidx.work.Operation;
import androidx.work.impl.utils.taskexecutor.SerialExecutor;

import kotlin.jvm.functions.Function0;

/**
 * Runs an operation's block on the executor inside a traced section, then posts the outcome to
 * its state and completes its future.
 */
public final class OperationTask implements CallbackToFutureAdapter.Resolver<Operation.State.SUCCESS> {
    public final SerialExecutor executor;
    public final OperationTracer tracer;
    public final String label;
    public final Function0 block;
    public final MutableLiveData<Operation.State> state;

    public OperationTask(SerialExecutor executor, OperationTracer tracer, String label, Function0 block, MutableLiveData<Operation.State> state) {
        this.executor = executor;
        this.tracer = tracer;
        this.label = label;
        this.block = block;
        this.state = state;
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer<Operation.State.SUCCESS> completer) {
        // Returns at once, so the future stays pending until the executor runs this runnable.
        executor.execute(() -> {
            tracer.beginSection(label);
            try {
                block.invoke();
                state.postValue(Operation.SUCCESS);
                completer.set(Operation.SUCCESS);
            } catch (Throwable t) {
                state.postValue(new Operation.State.FAILURE(t));
                completer.setException(t);
            } finally {
                // Sits in finally so the section closes whether the block returned or threw,
                // keeping every begin paired with one end.
                tracer.endSection();
            }
        });
        // The returned object is what the adapter uses to label the future in its debug text.
        return label;
    }
}
