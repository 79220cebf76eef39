package app.intrinsics;

/**
 * An action with no input and no result (RxJava's Action).
 */
public interface Action extends io.reactivex.functions.Action {
}
