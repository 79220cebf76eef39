package V4;

import io.reactivex.functions.Consumer;

/**
 * RxJava's Consumer in the form the app's callbacks implement.
 */
public interface b_2 extends Consumer<Object> {
    @Override
    void accept(Object value);
}
