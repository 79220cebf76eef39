package V4;

import io.reactivex.functions.Function;

/**
 * RxJava's Function in the form the app's callbacks implement.
 */
public interface c_2 extends Function<Object, Object> {
    @Override
    Object apply(Object value);
}
