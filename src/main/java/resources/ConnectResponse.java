package resources;

import io.reactivex.disposables.Disposable;

/**
 * RxJava's Disposable under the name the app's operators use.
 */
public interface ConnectResponse extends Disposable {
}
