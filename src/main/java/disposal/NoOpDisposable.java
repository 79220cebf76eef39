package disposal;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.EmptyDisposable;

/**
 * RxJava's empty Disposable, handed to observers of sources that finish at once.
 */
public final class NoOpDisposable {

    public static final Disposable INSTANCE = EmptyDisposable.INSTANCE;
}
