package app.rx.functions;

import io.reactivex.functions.Function;

/**
 * RxJava's Function under the app's name.
 */
public interface RxFunction extends Function {
    @Override
    Object apply(Object value);
}
