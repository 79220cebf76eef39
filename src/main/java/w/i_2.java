package w;

import androidx.concurrent.futures.CallbackToFutureAdapter;

/**
 * Attaches a completer to a future (androidx.concurrent's CallbackToFutureAdapter.Resolver).
 */
public interface i_2 extends CallbackToFutureAdapter.Resolver<Object> {
    Object a(h_2 completer);

    @Override
    default Object attachCompleter(CallbackToFutureAdapter.Completer<Object> completer) {
        return a(new h_2(completer));
    }
}
