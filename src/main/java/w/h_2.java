package w;

import androidx.concurrent.futures.CallbackToFutureAdapter;

/**
 * Completes a future (androidx.concurrent's CallbackToFutureAdapter.Completer): b fails it.
 */
public final class h_2 {
    public final CallbackToFutureAdapter.Completer<Object> completer;

    public h_2(CallbackToFutureAdapter.Completer<Object> completer) {
        this.completer = completer;
    }

    public final boolean b(Throwable error) {
        return completer.setException(error);
    }
}
