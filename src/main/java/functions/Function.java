package functions;

/**
 * RxJava's Function under the app's name.
 */
public interface Function extends io.reactivex.functions.Function {
}
