package disposables;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * The subscriptions a screen holds, disposed of together when it goes away.
 */
public final class ServerListView implements Disposable {
    public final CompositeDisposable disposables = new CompositeDisposable();

    public final boolean add(Disposable disposable) {
        return this.disposables.add(disposable);
    }

    public final void clear() {
        this.disposables.clear();
    }

    @Override
    public final void dispose() {
        this.disposables.dispose();
    }

    @Override
    public final boolean isDisposed() {
        return this.disposables.isDisposed();
    }
}
