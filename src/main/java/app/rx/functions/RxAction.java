package app.rx.functions;

import io.reactivex.functions.Action;

/**
 * RxJava's Action under the app's name.
 */
public interface RxAction extends Action {
    @Override
    void run();
}
