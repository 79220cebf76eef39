/*
 * Presenter for the remove-ad screen. On attach it subscribes to the config repository's server
 * refresh stream and feeds the results to a PrivateServersCountUpdater bound to this presenter.
 * Work runs on the io pool and results arrive on the main thread; the subscription is kept in the
 * base presenter's subscriptions.
 */
package app.removead;

import io.reactivex.functions.Action;
import io.reactivex.internal.functions.Functions;

import app.mvp.MvpView;

import callbacks.ProServerCountSteps;

import com.example.tap2free.feature.removead.PrivateServersCountUpdater;

import io.reactivex.disposables.CompositeDisposable;

import mappers.NonEmptyListFilter;

import app.rx.observers.CallbackObserver;

import app.mvp.BasePresenter;

import io.reactivex.Flowable;

import app.reactive.schedulers.SchedulerPool;
import io.reactivex.android.schedulers.AndroidSchedulers;

import app.repository.ConfigRepository;

import flowable.FilteredFlowable;
import flowable.FunctionFlowable;

public final class RemoveAdPresenter extends BasePresenter {
    public final ConfigRepository subscriptionRepository;

    public RemoveAdPresenter( ConfigRepository subscriptionRepository2) {
        this.subscriptionRepository = subscriptionRepository2;
    }

    @Override
    public final void attachView(MvpView removeAdContract) {
        // The view must be a RemoveAdContract; any other MvpView fails here with a
        // ClassCastException.
        super.attachView((RemoveAdContract) removeAdContract);

        // Passing false to shouldRefreshServers; each emitted item is flat-mapped by
        // ProServerCountSteps in mode 7 after the switch to the main thread.
        Flowable proServersFlow = subscriptionRepository.shouldRefreshServers(false)
                .subscribeOn(SchedulerPool.io).observeOn(AndroidSchedulers.mainThread())
                .flatMap(new ProServerCountSteps(7));
        NonEmptyListFilter filter = new NonEmptyListFilter(5);
        // Items rejected by NonEmptyListFilter in mode 5 are dropped here, so only the rest reach
        // the mode 8 mapping.
        FilteredFlowable filteredFlow = new FilteredFlowable(proServersFlow, filter, 0);
        ProServerCountSteps stageCallback = new ProServerCountSteps(8);
        Flowable stagedFlow = new FunctionFlowable(filteredFlow, stageCallback, 0);
        PrivateServersCountUpdater onResult = new PrivateServersCountUpdater(this);
        ProServerCountSteps onError = new ProServerCountSteps(9);
        Action onComplete = Functions.EMPTY_ACTION;
        // Results go to the updater, errors to ProServerCountSteps in mode 9, and completion is
        // ignored.
        CallbackObserver observer = new CallbackObserver(onResult, onError, onComplete);
        stagedFlow.subscribe(observer);
        ((CompositeDisposable) this.subscriptions).add(observer);
    }

}
