/*
 * Keeps one view at a time: attachView replaces any earlier view, and callers check isViewAttached
 * before using it.
 */
package app.mvp;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Presenter base: holds the attached view and the subscriptions made for it, which are cleared
 * when the view goes.
 */
public abstract class BasePresenter {
    public MvpView view;
    public final CompositeDisposable subscriptions = new CompositeDisposable();

    public void attachView(MvpView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
        // clear disposes every stored subscription but leaves the composite usable, so
        // subscriptions added after a later attachView still work.
        subscriptions.clear();
    }

    public final boolean isViewAttached() {
        return view != null;
    }
}
