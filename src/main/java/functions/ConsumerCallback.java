package functions;

import io.reactivex.functions.Consumer;

/**
 * RxJava's Consumer under the app's name, without a checked exception.
 */
public interface ConsumerCallback extends Consumer<Object> {

    @Override
    void accept(Object value);
}
