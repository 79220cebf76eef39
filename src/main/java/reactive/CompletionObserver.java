package reactive;

import io.reactivex.CompletableObserver;

/**
 * RxJava's CompletableObserver under the name the app's operators use.
 */
public interface CompletionObserver extends CompletableObserver {
}
