package functions;

/**
 * RxJava's Predicate under the app's name.
 */
public interface Predicate extends io.reactivex.functions.Predicate {
}
