package functions;

import io.reactivex.functions.Function;

/**
 * RxJava's Function under the app's name, without a checked exception.
 */
public interface Mapper extends Function<Object, Object> {

    @Override
    Object apply(Object value);
}
